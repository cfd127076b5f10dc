package app.radar;

import android.content.pm.PackageManager;
import android.view.View;

import com.android.volley.Response;

import ru.lanmerel.calibrate.About_activity;
import ru.lanmerel.calibrate.R;

/**
 * Takes the update server's answer, the newest version's name, and compares it with the app's own
 * versionName: a different name means a newer version is known.
 */
public class ResponseHandler implements Response.Listener<String> {
   public final About_activity activity;

   public ResponseHandler(About_activity activity) {
      this.activity = activity;
   }

   @Override
   public void onResponse(String response) {
      String versionName;
      try {
         versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
      } catch (PackageManager.NameNotFoundException e) {
         return;
      }
      RadarPresets.newVersion = !response.trim().equals(versionName);
      activity.findViewById(R.id.imageNewVer).setVisibility(RadarPresets.newVersion ? View.VISIBLE : View.INVISIBLE);
   }
}
