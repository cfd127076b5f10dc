/*
 * Puts our own position and the preset sites on a Google map once the map fragment has loaded.
 * onCreate only requests the map. onMapReady then adds a marker for our position, an azure marker
 * and a range circle for each site, and red lines from the first site to every other site. All
 * coordinates, names and the range are read from RadarPresets static fields at that moment.
 */
package ru.lanmerel.calibrate;

import app.radar.RadarPresets;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public class MapsGooglActivity extends FragmentActivity implements OnMapReadyCallback {

    public GoogleMap gMap;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called back later, so gMap stays null until the map is ready.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        gMap = googleMap;
        // Mark our own position and move the map's camera there.
        LatLng ownPosition = new LatLng(RadarPresets.latitude, RadarPresets.longitude);
        gMap.addMarker(new MarkerOptions().position(ownPosition).title("Мы тут"));
        // newLatLng recenters the camera without changing the zoom level.
        gMap.moveCamera(CameraUpdateFactory.newLatLng(ownPosition));
        for (int i = 0; i < RadarPresets.siteCount; i++) {
            // Reads sites[i] for every i below siteCount, so siteCount must not exceed the length
            // of sites.
            gMap.addMarker(new MarkerOptions().position(new LatLng(RadarPresets.sites[i].latitude, RadarPresets.sites[i].longitude)).
                    icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)).title(RadarPresets.sites[i].name));
            gMap.addCircle(new CircleOptions()
                    .center(new LatLng(RadarPresets.sites[i].latitude, RadarPresets.sites[i].longitude))
                    .radius(RadarPresets.maxRange * 500)
                    .fillColor(0x22EE0000)
                    .strokeColor(0x60606060)
                    .strokeWidth(5));
        }
        // Starting at 1 links site 0 to each of the other sites as a star, and with fewer than two
        // sites no line is drawn.
        for (int i = 1; i < RadarPresets.siteCount; i++) {
            gMap.addPolyline((new PolylineOptions())
                    .add(new LatLng(RadarPresets.sites[0].latitude, RadarPresets.sites[0].longitude),
                            new LatLng(RadarPresets.sites[i].latitude, RadarPresets.sites[i].longitude))
                    .width(5)
                    .color(Color.RED));
        }
    }
}
