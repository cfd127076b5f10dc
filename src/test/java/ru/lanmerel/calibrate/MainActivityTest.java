/*
 * Robolectric tests of the main screen and of RadarPresets, the static state it shares with the
 * list, map and settings screens. Helpers reset that state, start the activity with location
 * permission, pick a preset and chain, build simulated fixes and drive the chooser lists through
 * their results. Tests cover position and accuracy display, lines of position per station count,
 * manual coordinate entry, saving records, the report link, navigation by menu, swipe and buttons,
 * restoring choices after a restart, and which preset tables loadPreset gives.
 */
package ru.lanmerel.calibrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.radar.RadarPresets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Main screen jobs and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * RadarPresets keeps its values in static fields that are not reset between tests, so each
     * test starts from these: -1 for system and chain means nothing chosen, which the report test
     * shows as the placeholder text.
     */
    public static void resetPresets() {
        RadarPresets.systemIndex = -1;
        RadarPresets.subsystemIndex = -1;
        RadarPresets.newVersion = false;
        RadarPresets.baudRate = 0;
        RadarPresets.latitude = 0;
        RadarPresets.longitude = 0;
        RadarPresets.siteCount = 3;
        RadarPresets.accuracyLimit = 0;
    }

    /**
     * Granting fine location before the build means the activity starts location updates instead
     * of asking; the permission test builds without it to see the request.
     */
    public static MainActivity startMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Sets only the shared indices and the preset tables; on-screen labels are not touched, so
     * tests that read them call updateSystemLabels or updateDistances themselves.
     */
    public static void choose(int preset, int chain) {
        RadarPresets.systemIndex = preset;
        RadarPresets.subsystemIndex = chain;
        RadarPresets.loadPreset();
    }

    @Before
    public void setUp() {
        resetPresets();
    }

    /**
     * The fix gets the current wall-clock time and elapsed-realtime stamp so it looks current when
     * delivered.
     */
    static Location fix(String provider, double latitude, double longitude, float accuracy) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Degrees are shown as degrees and whole minutes: 64.5 gives 64:30, 36.25 gives 36:15, and
     * 65.0 gives 65:0 with no zero padding. With preset 0, a 25 m fix is shown in red and a later
     * 5 m fix from the network provider in the theme colour, so a fix from either provider updates
     * the screen.
     */
    @Test
    public void fixShowsPositionAccuracyAndLinesOfPosition() {
        MainActivity main = startMain();
        choose(0, 2);
        main.updateSystemLabels();
        LocationManager manager = main.getSystemService(LocationManager.class);
        shadowOf(manager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 64.5, 36.25, 25f));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("64:30", text(main.latitudeTextView));
        assertEquals("36:15", text(main.longitudeTextView));
        assertEquals("СКП: 25.00 м", text(main.accuracyTextView));
        assertEquals(Color.RED, main.accuracyTextView.getCurrentTextColor());
        assertFalse(text(main.distanceTextView3).isEmpty());

        shadowOf(manager).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 65.0, 36.0, 5f));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("65:0", text(main.latitudeTextView));
        assertEquals(ContextCompat.getColor(main, R.color.textColor), main.accuracyTextView.getCurrentTextColor());
    }

    @Test
    public void grantingPermissionInDialogStartsUpdates() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no permission granted at setup the activity asks for it with request code 12.
        assertEquals(12, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Result 0 is PackageManager.PERMISSION_GRANTED; the activity must start location updates
        // in response, or the fix below would not show.
        main.onRequestPermissionsResult(12, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        shadowOf(main.getSystemService(LocationManager.class)).simulateLocation(fix(LocationManager.GPS_PROVIDER, 64.5, 36.25, 25f));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("64:30", text(main.latitudeTextView));
    }

    /**
     * Checks that the pending request starts the expected list screen, builds that screen from the
     * same intent, clicks a row, expects it to finish, then returns its result code and intent to
     * the main screen, which handles them in onActivityResult.
     */
    static void chooseInList(MainActivity main, Class<? extends Activity> list, int row) {
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(list.getName(), request.getComponent().getClassName());
        Activity chooser = Robolectric.buildActivity(list, request).setup().get();
        ListView listView = chooser.findViewById(R.id.marsList);
        listView.performItemClick(null, row, row);
        assertTrue(chooser.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /**
     * Picking system 1 resets a previously chosen chain to -1 and puts the chain label back to its
     * placeholder, then loads that system's tables. Picking system 2 hides the chain label and
     * sets chain 0, matching load(2, 0) and load(2, 1) giving the same table.
     */
    @Test
    public void choosingSystemUpdatesLabelsResetsChainAndLoadsPreset() {
        MainActivity main = startMain();
        RadarPresets.subsystemIndex = 2;
        main.systemClick(main.systemTextView);
        chooseInList(main, Systems.class, 1);
        assertEquals("РСДН-3/10", text(main.systemTextView));
        assertEquals(main.getString(R.string.subsystems), text(main.subsystemTextView));
        assertEquals(-1, RadarPresets.subsystemIndex);
        assertEquals("Туманный", RadarPresets.sites[0].name);
        assertEquals(12, RadarPresets.accuracyLimit);

        main.systemClick(main.systemTextView);
        chooseInList(main, Systems.class, 2);
        assertEquals(View.INVISIBLE, main.subsystemTextView.getVisibility());
        assertEquals(0, RadarPresets.subsystemIndex);
        assertEquals("Новосибирск", RadarPresets.sites[0].name);
    }

    /**
     * The chain list shows the chains of system 3 only, eight rows, and row 7 both labels the
     * chain and loads its stations.
     */
    @Test
    public void choosingChainListsThatSystemsChainsAndLoadsPreset() {
        MainActivity main = startMain();
        choose(3, -1);
        main.subClick(main.subsystemTextView);
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        SubSytems chains = Robolectric.buildActivity(SubSytems.class, request).setup().get();
        assertEquals(8, ((ListView) chains.findViewById(R.id.marsList)).getAdapter().getCount());
        chooseInList(main, SubSytems.class, 7);
        assertEquals("Сахалинская", text(main.subsystemTextView));
        assertEquals(7, RadarPresets.subsystemIndex);
        assertEquals("Ламанон", RadarPresets.sites[0].name);
    }

    /**
     * Location.distanceBetween returns metres in result[0]; dividing by 1000 gives kilometres, the
     * unit the expected values use.
     */
    static float distance(double latitude, double longitude, int site) {
        float[] result = new float[1];
        Location.distanceBetween(latitude, longitude, RadarPresets.sites[site].latitude, RadarPresets.sites[site].longitude, result);
        return result[0] / 1000;
    }

    @Test
    public void linesOfPositionFollowStationCount() {
        MainActivity main = startMain();
        RadarPresets.latitude = 55.0;
        RadarPresets.longitude = 40.0;
        choose(1, 0);
        main.updateDistances();
        // The expected line of position is the distance to station 4 minus the distance to station
        // 0, in kilometres, divided by RadarPresets.frequency, times 1000, plus station 4's
        // offset; the cast to double matches the format string.
        float expected = (distance(55.0, 40.0, 4) - distance(55.0, 40.0, 0)) / RadarPresets.frequency * 1000.0f + RadarPresets.sites[4].offset;
        assertEquals(String.format(main.getString(R.string.formatRnp), (double) expected), text(main.distanceTextView4));
        assertEquals(View.VISIBLE, main.distanceTextView4.getVisibility());
        // With five stations the text beginning "Пеленг " goes to the blue group, the one after
        // the last shown line.
        assertTrue(text(main.blueGroupTextView).startsWith("Пеленг "));

        // Chain 2 has four stations, so the fourth line is hidden and the text moves to the purple
        // group.
        choose(1, 2);
        main.updateDistances();
        assertEquals(View.VISIBLE, main.distanceTextView3.getVisibility());
        assertEquals(View.INVISIBLE, main.distanceTextView4.getVisibility());
        assertEquals("", text(main.blueGroupTextView));
        assertTrue(text(main.purpleGroupTextView).startsWith("Пеленг "));

        choose(1, 3);
        // siteCount is forced to 3 after loading, so the third line is hidden too and the text
        // moves to the green group.
        RadarPresets.siteCount = 3;
        main.updateDistances();
        assertEquals(View.INVISIBLE, main.distanceTextView3.getVisibility());
        assertEquals("", text(main.purpleGroupTextView));
        assertTrue(text(main.greenGroupTextView).startsWith("Пеленг "));
    }

    /**
     * The test expects a station's line to turn white when the position is beyond that station's
     * range, here at 43, 132, and to return to the theme colour near 57.3, 28.4.
     */
    @Test
    public void stationPastMaxRangeIsWhite() {
        MainActivity main = startMain();
        choose(0, 1);
        RadarPresets.latitude = 43.0;
        RadarPresets.longitude = 132.0;
        main.updateDistances();
        assertEquals(Color.WHITE, main.distanceTextView1.getCurrentTextColor());
        RadarPresets.latitude = 57.3;
        RadarPresets.longitude = 28.4;
        main.updateDistances();
        assertEquals(ContextCompat.getColor(main, R.color.textColor), main.distanceTextView1.getCurrentTextColor());
    }

    @Test
    public void manualEntryParsesCoordinatesAndRecomputes() {
        MainActivity main = startMain();
        choose(5, 0);
        // Stopping updates relabels the button in red and shows the calculate and save buttons
        // used for manual entry.
        main.onClickstop(main.startStopButton);
        assertEquals("Запустить", text(main.startStopButton));
        assertEquals(Color.RED, main.startStopButton.getCurrentTextColor());
        assertEquals(View.VISIBLE, main.calculateButton.getVisibility());
        assertEquals(View.VISIBLE, main.saveButton.getVisibility());

        // The first press opens the entry fields; the second press, after text is set, parses
        // "deg:min", so 55:45 gives 55.75 and 37:37 gives 37 + 37/60, then shows the labels and
        // recomputes distances.
        main.onClickButton2(main.calculateButton);
        assertEquals(View.VISIBLE, main.editLatitudeField.getVisibility());
        main.editLatitudeField.setText("55:45");
        main.editLongitudeField.setText("37:37");
        main.onClickButton2(main.calculateButton);
        assertEquals(55.75, RadarPresets.latitude, 1e-9);
        assertEquals(37.0 + 37.0 / 60, RadarPresets.longitude, 1e-9);
        assertEquals("55:45", text(main.latitudeTextView));
        assertEquals(View.VISIBLE, main.latitudeTextView.getVisibility());
        assertFalse(text(main.distanceTextView2).isEmpty());

        // Pressing again restores the button label, hides calculate and leaves running false.
        main.onClickstop(main.startStopButton);
        assertEquals(main.getString(R.string.buttonStop), text(main.startStopButton));
        assertEquals(View.INVISIBLE, main.calculateButton.getVisibility());
        assertFalse(main.running);
    }

    @Test
    public void badManualInputFallsBackAndEmptyFieldKeepsValue() {
        MainActivity main = startMain();
        choose(5, 0);
        RadarPresets.latitude = 50.0;
        main.onClickstop(main.startStopButton);
        main.onClickButton2(main.calculateButton);
        // An empty latitude field keeps the earlier 50.0, while 30:30 parses to 30.5.
        main.editLatitudeField.setText("");
        main.editLongitudeField.setText("30:30");
        main.onClickButton2(main.calculateButton);
        assertEquals(50.0, RadarPresets.latitude, 1e-9);
        assertEquals(30.5, RadarPresets.longitude, 1e-9);

        // This press reopens the entry fields, because each press alternates between opening them
        // and applying them.
        main.onClickButton2(main.calculateButton);
        main.editLatitudeField.setText("север");
        main.onClickButton2(main.calculateButton);
        // Text that does not parse gives the error toast, and the test expects the fixed values
        // 60.0 and 29.5 with the label 60:0.
        assertEquals("Ошибка ввода значений", ShadowToast.getTextOfLatestToast());
        assertEquals(60.0, RadarPresets.latitude, 1e-9);
        assertEquals(29.5, RadarPresets.longitude, 1e-9);
        assertEquals("60:0", text(main.latitudeTextView));
    }

    @Test
    public void saveAppendsOneRecordPerPress() throws Exception {
        MainActivity main = startMain();
        choose(0, 1);
        main.updateSystemLabels();
        RadarPresets.latitude = 57.5;
        main.updateDistances();
        // Saving is reachable only after stopping updates, which shows the save button.
        main.onClickstop(main.startStopButton);
        main.onClickButton3(main.saveButton);
        main.onClickButton3(main.saveButton);
        assertEquals("Записано", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, main.saveButton.getVisibility());
        List<String> lines = Files.readAllLines(new File(main.getFilesDir(), "\u0441alibraWrite.txt").toPath(), StandardCharsets.UTF_8);
        assertEquals(4, lines.size());
        assertTrue(lines.get(1), lines.get(1).startsWith("57:30; 0:0; Марс-75, Западная. РНП: "));
    }

    @Test
    public void reportOpensBrowserWithPositionAndValues() {
        MainActivity main = startMain();
        shadowOf(main.getSystemService(LocationManager.class)).simulateLocation(fix(LocationManager.GPS_PROVIDER, 55.75, 37.5, 3.5f));
        shadowOf(Looper.getMainLooper()).idle();
        // The report is sent as a browser link whose "ad" parameter holds comma-separated fields:
        // the system and chain text, here placeholders, the position with N and E, and the
        // accuracy with two decimals. Spaces must be encoded, since the raw URI may contain none.
        main.onSendMail(null);
        Intent browse = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertTrue(browse.getDataString().startsWith("http://calibrate.example/cgi-bin/ank/spamer.cgi?ad="));
        assertFalse(browse.getDataString().contains(" "));
        String url = browse.getData().getQueryParameter("ad");
        assertTrue(url, url.contains(",Sys,Система: ? Выберите Цепь: ? Выберите,O,1p,"));
        assertTrue(url, url.contains(",55.75,N,37.5,E,0,0,A,M,3.50,5,Sys,"));
        assertFalse(url, url.contains("Что это"));
        assertTrue(url, url.endsWith(",U,43"));
    }

    /**
     * Takes the next started activity off the queue, so each call sees only what was started since
     * the previous one; null when nothing was started.
     */
    static String next(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Right-to-left is 300 to 100, left-to-right is 100 to 300, both at y 100 with the up event 10
     * ms after the down.
     */
    static void swipe(View view, float fromX, float toX) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void menuSwipeAndButtonsOpenTheirScreens() {
        MainActivity main = startMain();
        // With no system chosen the map menu item is handled but starts nothing, and the swipe
        // that opens the map does nothing either.
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_gotomap));
        swipe(main.draweLineLay, 300, 100);
        assertNull(next(main));
        shadowOf(main).clickMenuItem(R.id.menu_help_calibrat);
        assertEquals(About_activity.class.getName(), next(main));
        shadowOf(main).clickMenuItem(R.id.menu_seeTTD);
        assertEquals(DataSystemText.class.getName(), next(main));
        shadowOf(main).clickMenuItem(R.id.setting_calibrat);
        assertEquals(SettingsActivity.class.getName(), next(main));
        main.purpleClick(null);
        assertEquals(Activity_read_3.class.getName(), next(main));

        // Once a chain is chosen, both the menu and a right-to-left swipe open the map, and a
        // left-to-right swipe opens About.
        choose(0, 1);
        shadowOf(main).clickMenuItem(R.id.menu_gotomap);
        assertEquals(MapsGooglActivity.class.getName(), next(main));
        swipe(main.draweLineLay, 300, 100);
        assertEquals(MapsGooglActivity.class.getName(), next(main));
        swipe(main.draweLineLay, 100, 300);
        assertEquals(About_activity.class.getName(), next(main));
        main.go_to_map_onClick(null);
        assertEquals(MapsGooglActivity.class.getName(), next(main));
    }

    @Test
    public void choicesAreKeptAcrossRestartsAndUpdateIsToasted() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        choose(3, 5);
        RadarPresets.newVersion = true;
        // The test expects the choices and the update flag to be stored when the activity goes
        // away and read back on the next start, since the static fields are reset before it.
        controller.pause().stop().destroy();
        resetPresets();

        MainActivity main = startMain();
        assertEquals(3, RadarPresets.systemIndex);
        assertEquals(5, RadarPresets.subsystemIndex);
        assertEquals("Жижгинский", RadarPresets.sites[0].name);
        assertEquals("Беломорская", text(main.subsystemTextView));
        assertTrue(RadarPresets.newVersion);
        assertEquals("Есть ОБНОВЛЕНИЕ", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the first station's name and the station count, e.g. "Остров/3" for preset 0, chain
     * 1.
     */
    static String load(int preset, int chain) {
        choose(preset, chain);
        return RadarPresets.sites[0].name + "/" + RadarPresets.siteCount;
    }

    @Test
    public void loadPresetGivesDefaultTablesAndIgnoresChainsWhereMeant() {
        // Preset 3 ignores the chain here, with 3 and -1 giving the same table; presets 2 and 5
        // also ignore their chain, and preset -1 gives its own default tables, one with chain 0
        // and another with chain -1.
        assertEquals("Стирсудден/4", load(3, 3));
        assertEquals("Стирсудден/4", load(3, -1));
        assertEquals("Туманный/4", load(1, 2));
        assertEquals("Остров/3", load(0, 1));
        assertEquals("Тарханкут/4", load(0, 0));
        assertEquals("Жижгинский/4", load(4, 0));
        assertEquals("Новосибирск/4", load(2, 0));
        assertEquals("Новосибирск/4", load(2, 1));
        assertEquals("Остров/3", load(5, 0));
        assertEquals("Остров/3", load(5, 4));
        assertEquals("Биробиджан>/4", load(-1, 0));
        assertEquals("Ов/3", load(-1, -1));
    }
}
