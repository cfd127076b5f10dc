package app.radar;

/**
 * One station of a chain: its position, its offset in the lines of position and its name.
 */
public class RadarSite {
   public final float latitude;
   public final float longitude;
   public final float offset;
   public final String name;

   public RadarSite(float latitude, float longitude, float offset, String name) {
      this.latitude = latitude;
      this.longitude = longitude;
      this.offset = offset;
      this.name = name;
   }

   public RadarSite(float latitude, float longitude, float offset) {
      this(latitude, longitude, offset, null);
   }
}
