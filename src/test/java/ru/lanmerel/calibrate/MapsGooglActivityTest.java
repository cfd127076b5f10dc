/*
 * Robolectric test of the map screen, reached from the main screen. It chooses preset 0, chain 2,
 * enters 64:30 and 36:15 by hand, opens the map through the main screen's intent, and reads what
 * the activity placed on its GoogleMap: markers, circles and polylines.
 */
package ru.lanmerel.calibrate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import app.radar.RadarPresets;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The map, opened from the main screen once a chain is chosen and a position entered. */
@RunWith(RobolectricTestRunner.class)
public class MapsGooglActivityTest {

    @Test
    public void mapShowsOwnPositionStationsCirclesAndLines() {
        MainActivityTest.resetPresets();
        MainActivity main = MainActivityTest.startMain();
        MainActivityTest.choose(0, 2);
        main.onClickstop(main.startStopButton);
        main.onClickButton2(main.calculateButton);
        main.editLatitudeField.setText("64:30");
        main.editLongitudeField.setText("36:15");
        // The second press applies the typed text, giving 64.5 and 36.25 as the test's own
        // position.
        main.onClickButton2(main.calculateButton);
        main.go_to_map_onClick(null);
        Intent intent = shadowOf(main).getNextStartedActivity();

        // gMap records everything added to it in public lists, which the assertions read in the
        // order it was added.
        GoogleMap map = Robolectric.buildActivity(MapsGooglActivity.class, intent).setup().get().gMap;
        MarkerOptions own = map.markers.get(0);
        assertEquals("Мы тут", own.title);
        assertEquals(64.5, own.position.latitude, 1e-9);
        assertEquals(36.25, map.cameraTarget.longitude, 1e-9);
        // Marker 0 is the own position, followed by one marker per station, four here; each
        // station also gets one circle.
        assertEquals(5, map.markers.size());
        assertEquals(4, map.circles.size());
        assertEquals("Белушья", map.markers.get(2).title);
        assertEquals(BitmapDescriptorFactory.HUE_AZURE, map.markers.get(2).icon.hue, 0f);
        assertEquals(RadarPresets.sites[1].latitude, map.circles.get(1).center.latitude, 1e-6);
        // Circle 1 is centred on station 1, and its radius is expected to be 1500.0 * 500 metres.
        assertEquals(1500.0 * 500, map.circles.get(1).radius, 1e-6);
        // The three polylines join station 0 with each other station in turn, so polyline 2 runs
        // from station 0 to station 3, drawn in red.
        assertEquals(3, map.polylines.size());
        PolylineOptions line = map.polylines.get(2);
        assertEquals(RadarPresets.sites[0].longitude, line.points.get(0).longitude, 1e-6);
        assertEquals(RadarPresets.sites[3].longitude, line.points.get(1).longitude, 1e-6);
        assertEquals(Color.RED, line.color);
    }
}
