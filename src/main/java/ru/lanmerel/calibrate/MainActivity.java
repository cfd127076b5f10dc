/*
 * Shows the device position from GPS and network fixes, lets the user pick a system and subsystem
 * preset through two child screens, and for each position turns the preset sites' distances and
 * bearings into per-pair values shown in four rows. All shared state lives in static fields of
 * RadarPresets: the chosen indexes, current latitude and longitude, the loaded sites, siteCount,
 * frequency and limits. onCreate restores the indexes from preferences and onPause saves them;
 * updateSystemLabels must run before loadPreset so a forced subsystem index is seen. The
 * start/stop button freezes updates, after which coordinates can be typed in, a text record
 * appended to a private file, or a report opened as a view intent.
 */
package ru.lanmerel.calibrate;

import app.radar.RadarPresets;
import app.radar.RadarSite;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements View.OnTouchListener {

    /**
     * True after the stop button is pressed: location updates are removed and the calculate and
     * save buttons are shown; onStart and onRequestPermissionsResult only start updates while this
     * is false.
     */
    public boolean running=false;
    /**
     * Toggled by onClickButton2; true while the editable coordinate fields replace the coordinate
     * labels.
     */
    public boolean edit;
    public TextView editLatitudeField;
    public TextView editLongitudeField;
    public TextView numberField;
    public TextView latitudeTextView;
    public TextView longitudeTextView;
    public TextView accuracyTextView;
    public TextView systemTextView;
    public TextView subsystemTextView;
    public TextView distanceTextView1;
    public TextView distanceTextView2;
    public TextView distanceTextView3;
    public TextView distanceTextView4;
    public TextView redGroupTextView;
    public TextView greenGroupTextView;
    public TextView purpleGroupTextView;
    public TextView blueGroupTextView;
    public Button startStopButton;
    public Button calculateButton;
    public Button saveButton;
    public LocationManager locationManager;
    public String[] systemNames, subsystemNames;
    /**
     * X position of the last ACTION_DOWN in onTouch, compared with the release position to detect
     * a horizontal swipe.
     */
    public float mX;
    public SharedPreferences saveSettings;
    public LinearLayout draweLineLay;
    public ProgressBar progressBar;
    public ImageView   mImageView;
    public ImageView   mImageView2;

    /**
     * Opens the system list; on RESULT_OK the "SystemClick" extra (default -1) becomes
     * systemIndex, and subsystemIndex is reset to -1 because the old subsystem index may not fit
     * the new system's subsystem array.
     */
    public ActivityResultLauncher<Intent> systemLauncher =  registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {

            if (result.getResultCode()== RESULT_OK){
                // Relies on the returned Intent being present whenever the result is RESULT_OK.
                RadarPresets.systemIndex   = result.getData().getIntExtra("SystemClick", -1);
                RadarPresets.subsystemIndex = -1;
                updateSystemLabels();
                // This runs after updateSystemLabels. For preset 2, updateSystemLabels has already
                // forced subsystemIndex to 0, so loadPreset sees that value.
                RadarPresets.loadPreset();
            }else {
                systemTextView.setText("Ошибка доступа");
            }
        }
    });

    /**
     * Same pattern for the subsystem list: the "subSystemClick" extra sets subsystemIndex, then
     * labels are refreshed before the preset is reloaded.
     */
    public ActivityResultLauncher<Intent> subsystemLauncher =  registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                    if (result.getResultCode()==RESULT_OK){
                        RadarPresets.subsystemIndex = result.getData().getIntExtra("subSystemClick", -1);
                        updateSystemLabels();
                        RadarPresets.loadPreset();
                    }else {
                        subsystemTextView.setText("Ошибка доступа");
                    }
                }
            });

    /**
     * Registered for both providers in startLocationUpdates and removed in onStop, so fixes only
     * arrive between those calls.
     */
    public LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            applyLocation(MainActivity.this, location);
            // updateDistances reads RadarPresets.sites, which loadPreset fills only once both
            // indexes are chosen, so distances are skipped until then.
            if (RadarPresets.systemIndex !=-1 && RadarPresets.subsystemIndex!=-1 ) updateDistances();

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (provider.equals(LocationManager.GPS_PROVIDER)) {
            }
            else if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
            }
        }

        @Override
        public void onProviderEnabled(String provider) {

            // getLastKnownLocation needs either location permission, so the call is skipped when
            // neither is granted.
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED  &&   checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED ) {
                return;
            }
            Location location = locationManager.getLastKnownLocation(provider);
            // The last known fix may be null; applyLocation then changes nothing.
            applyLocation(MainActivity.this, location);

        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Writes the fix into the shared RadarPresets coordinates before updating the labels, so later
     * distance and report code uses the same values; a null location leaves everything unchanged,
     * and a fix without accuracy keeps the previous accuracy text and colour.
     */
    public static void applyLocation(MainActivity mainActivity, Location location) {
        if (location != null) {
            RadarPresets.latitude = location.getLatitude();
            RadarPresets.longitude = location.getLongitude();
            mainActivity.latitudeTextView.setText(mainActivity.formatCoordinate(location.getLatitude()));
            mainActivity.longitudeTextView.setText(mainActivity.formatCoordinate(location.getLongitude()));

            if (location.hasAccuracy()) {
                // "%.2f" uses the default locale, so the decimal separator may be a comma;
                // sendReport converts it back. Example: 4.567 m is shown as "СКП: 4,57 м" or "СКП:
                // 4.57 м".
                mainActivity.accuracyTextView.setText("СКП: " + String.format("%.2f", location.getAccuracy()) + " м");
                // Accuracy is in metres. A value at or above accuracyLimit is shown in red.
                if (location.getAccuracy() < RadarPresets.accuracyLimit) {

                    mainActivity.accuracyTextView.setTextColor(ContextCompat.getColor(mainActivity, R.color.textColor));
                } else {
                    mainActivity.accuracyTextView.setTextColor(Color.RED);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //CHANGE SCREEN ORIENTATION
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        latitudeTextView            = findViewById(R.id.latitude_textview);
        longitudeTextView           = findViewById(R.id.longitude_textview);
        accuracyTextView            = findViewById(R.id.locationAccurity);
        systemTextView              = findViewById(R.id.mtextView_system);
        subsystemTextView           = findViewById(R.id.textView_subsystem);
        // Loaded once; updateSystemLabels indexes it with systemIndex.
        systemNames                 = getResources().getStringArray(R.array.systemsRns);
        distanceTextView1           = findViewById(R.id.sum_textView);
        distanceTextView2           = findViewById(R.id.sum_textView2);
        distanceTextView3           = findViewById(R.id.sum_textView3);
        distanceTextView4           = findViewById(R.id.sum_textView4);
        redGroupTextView            = findViewById(R.id.red_gr_textView);
        greenGroupTextView          = findViewById(R.id.gren_gr_textView);
        purpleGroupTextView         = findViewById(R.id.purp_gr_textView);
        blueGroupTextView           = findViewById(R.id.blu_gr_textView);
        startStopButton             = findViewById(R.id.button);
        calculateButton             = findViewById(R.id.button2);
        saveButton                  = findViewById(R.id.button3);
        editLatitudeField           = findViewById(R.id.editText1);
        editLongitudeField          = findViewById(R.id.editText2);
        draweLineLay                = findViewById(R.id.draweLineLay);
        locationManager             = (LocationManager) getSystemService(LOCATION_SERVICE);

        // Routes touches on this layout to onTouch for the swipe handling.
        draweLineLay.setOnTouchListener(this);

        saveSettings = getSharedPreferences("mysettings", MODE_PRIVATE);

        // The keys exist only after a first onPause has saved them; the preset is loaded only when
        // both saved indexes are set.
        if (saveSettings.contains("mSystemSelect")){
            RadarPresets.systemIndex   = saveSettings.getInt("mSystemSelect", -1);
            RadarPresets.subsystemIndex = saveSettings.getInt("mSubSystemSelect", -1);
            if (RadarPresets.systemIndex !=-1 && RadarPresets.subsystemIndex!=-1) RadarPresets.loadPreset();
                // Runs whenever the saved keys exist, independent of the index check on the line
                // above.
                RadarPresets.newVersion = saveSettings.getBoolean("isNewVersion", false);
        }

            mImageView  =   findViewById(R.id.icon1_jur);
            mImageView2 =   findViewById(R.id.icon2_jur);
            progressBar =   findViewById(R.id.progressBar_jur);
            numberField =   findViewById(R.id.numberField_jur);
            // The progress bar and number start at 20 with the colours set below; nothing else in
            // this class changes them.
            progressBar.setProgress(20);
            numberField.setText(String.valueOf(20));


        mImageView.setColorFilter(Color.GRAY);
        mImageView2.setColorFilter(Color.RED);
        numberField.setTextColor(Color.parseColor("#9E9E9E"));
        progressBar.setProgressTintList(ColorStateList.valueOf(Color.RED));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only fine permission is checked here; if it is missing both permissions are requested
        // with code 12, answered in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            if (!running) {
                startLocationUpdates();
            }
        }else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 12);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Updates are started whatever grantResults holds; startLocationUpdates checks the
        // permission again, so a denial registers nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dialog asked for in onStart leaves the activity started, so updates begin here.
        if (requestCode == 12 && !running) startLocationUpdates();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Also reached directly from onClickstop to stop updates when the user freezes the
        // position.
        locationManager.removeUpdates(locationListener);     //Отключение обновления
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saved on every pause under the keys that onCreate reads back. "isNewVersion" holds the
        // newVersion flag.
        SharedPreferences.Editor editor = saveSettings.edit();
        editor.putInt("mSystemSelect", RadarPresets.systemIndex);
        editor.putInt("mSubSystemSelect", RadarPresets.subsystemIndex);
        editor.putBoolean("isNewVersion", RadarPresets.newVersion);
        // apply() writes the preferences asynchronously and does not block the pause.
        editor.apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the labels after returning from any child screen; for system 2 this also
        // forces subsystemIndex to 0.
        updateSystemLabels();


        if (RadarPresets.newVersion){
            Toast.makeText(getApplicationContext(),"Есть ОБНОВЛЕНИЕ", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Re-checks fine permission because this is also called from the stop button and from the
     * permission result.
     */
    public void startLocationUpdates() {

        int permissionCheck =
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

        if (permissionCheck == PackageManager.PERMISSION_GRANTED)
        {

            // Minimum interval 2000 ms and minimum movement 0.8 m; both providers share one
            // listener, so whichever fix arrives last sets the coordinates.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0.8f, locationListener);

            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 2000, 0.8f, locationListener);
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onOptionsItemSelected(MenuItem item){
        // Menu entries either open the map, with the same subsystem guard as swiping, or start one
        // of the child screens.
        switch (item.getItemId()) {

            case R.id.menu_gotomap:
                openMap();
                return true;

            case R.id.menu_help_calibrat:
                startActivity(new Intent(this, About_activity.class), ActivityOptions.makeBasic().toBundle());
                return true;

            case R.id.menu_seeTTD:
                startActivity(new Intent(this, DataSystemText.class), ActivityOptions.makeBasic().toBundle());
                return true;

            case R.id.setting_calibrat:
                startActivity(new Intent(this, SettingsActivity.class), ActivityOptions.makeBasic().toBundle());
                return true;

            default:

                return super.onOptionsItemSelected(item);
        }
    }

    public void systemClick(View v){
        Intent intent = new Intent(this, Systems.class);
        // The result comes back through systemLauncher's callback.
        systemLauncher.launch(intent,null);
    }

    public void subClick(View view) {
        Intent intent = new Intent(this, SubSytems.class);
        // The result comes back through subsystemLauncher's callback.
        subsystemLauncher.launch(intent,null);
    }

    public final void openMap() {

        // The map needs a chosen subsystem; otherwise the call does nothing.
        if (RadarPresets.subsystemIndex != -1) {
            // Shared-element transition from latitudeTextView under the name "googlemap".
            startActivity(new Intent(MainActivity.this, MapsGooglActivity.class), ActivityOptions.makeSceneTransitionAnimation(MainActivity.this, latitudeTextView, "googlemap").toBundle());
        }
    }

    @Override
    @SuppressLint("ResourceType")
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        // The menu lives among the xml resources, hence the ResourceType suppression above.
        inflater.inflate(R.xml.main_menu_c, menu);

        return true;
    }

    public void onSendMail(View view)     {
        try
        {
            // IOException and IllegalStateException from building or opening the report are caught
            // here so the click returns normally.
            sendReport();
        }
        catch (IOException | IllegalStateException e) {}

    }

    /**
     * Builds one comma-separated line from the current date and time, shared coordinates,
     * displayed accuracy, system labels and distance labels, then opens it as an encoded query
     * parameter with ACTION_VIEW. It reads the label text, so what is sent is whatever the screen
     * currently shows.
     */
    public void sendReport() throws IOException
    {
        Date date = new Date();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy,MM,dd", Locale.getDefault());
        String currentDate = sdf1.format(date);

        SimpleDateFormat sdf2 = new SimpleDateFormat("HH,mm,ss", Locale.getDefault());
        String currentTime = sdf2.format(date);

        // Example: "СКП: 4,57 м" becomes "4.57" after the three replacements and whitespace
        // removal.
        String accuracy = accuracyTextView.getText().toString();
        accuracy =accuracy.replace("СКП: ","");
        accuracy =accuracy.replace(",",".");
        accuracy =accuracy.replace(" м","");
        accuracy=accuracy.replaceAll("\\s","");

        // System and subsystem labels joined by a space, with the text "Что это" removed.
        String systemres = systemTextView.getText().toString().concat(" ").concat(subsystemTextView.getText().toString());
        systemres=systemres.replace("Что это","");


        // Each distance label gets commas turned into dots, with the labels separated by ",U,2p,",
        // ",U,3p," and ",U,4p,". Example: labels "1,5", "2", "3", "4" give
        // "1.5,U,2p,2,U,3p,3,U,4p,4". Hidden rows still contribute their last text.
        String pp = distanceTextView1.getText().toString().replace(",",".").concat(",U,")
                .concat("2p,").concat(distanceTextView2.getText().toString().replace(",",".")).concat(",U,")
                .concat("3p,").concat(distanceTextView3.getText().toString().replace(",",".")).concat(",U,")
                .concat("4p,").concat(distanceTextView4.getText().toString().replace(",","."));
        pp = pp.replaceAll("\\s","");

        // Field order: date, time, latitude, N, longitude, E, fixed "0,0,A,M", accuracy, "5,Sys",
        // system text, "O,1p", the distance fields, then "U,43".
        final String message = currentDate.concat(",")
                .concat(currentTime).concat(",")
                .concat(String.valueOf(RadarPresets.latitude))
                .concat(",N,")
                .concat(String.valueOf(RadarPresets.longitude)).concat(",E,")
                       .concat("0,0,A,M,")
                       .concat(accuracy).concat(",5,Sys,")
                       .concat(systemres).concat(",O,1p,")
                       .concat(pp).concat(",U,43");

        final String uri = "http://calibrate.example/cgi-bin/ank/spamer.cgi?ad=";

        // Uri.encode keeps the whole message, commas and spaces included, inside the single query
        // parameter.
        Uri link = Uri.parse(uri.concat(Uri.encode(message)));

        Intent mail = new Intent(Intent.ACTION_VIEW, link);
        startActivity(mail);
    }

    public void onClickButton2(View view) {
        // Acts only while updates are stopped. The first press swaps the labels for edit fields;
        // the second parses the fields, swaps back and recomputes.
        if (running){
            if (!edit){

                editLatitudeField.setVisibility(View.VISIBLE);
                latitudeTextView.setVisibility(View.INVISIBLE);
                editLongitudeField.setVisibility(View.VISIBLE);
                longitudeTextView.setVisibility(View.INVISIBLE);
                calculateButton.setText("Рассчитать");
                edit =true;
            }else{

                editLatitudeField.setVisibility(View.INVISIBLE);
                latitudeTextView.setVisibility(View.VISIBLE);
                editLongitudeField.setVisibility(View.INVISIBLE);
                longitudeTextView.setVisibility(View.VISIBLE);
                calculateButton.setText(R.string.button2);
                edit=false;

                try {


                    // Location.convert accepts decimal degrees or "DD:MM.MMMM" and "DD:MM:SS.SSSS"
                    // forms, e.g. "59:30" gives 59.5; an empty field keeps the previous value.
                    if (!editLatitudeField.getText().toString().equals("")){
                        RadarPresets.latitude = Location.convert(editLatitudeField.getText().toString());
                    }

                    if (!editLongitudeField.getText().toString().equals("")){
                        RadarPresets.longitude = Location.convert(editLongitudeField.getText().toString());
                    }

                    latitudeTextView.setText(formatCoordinate(RadarPresets.latitude));
                    longitudeTextView.setText(formatCoordinate(RadarPresets.longitude));

                }catch (IllegalArgumentException e) {
                    // A malformed entry shows an error toast and resets both coordinates to 60 and
                    // 29.5.
                    Toast.makeText(this, "Ошибка ввода значений", Toast.LENGTH_SHORT).show();
                    RadarPresets.latitude= 60;
                    RadarPresets.longitude=29.5;

                    Log.i("MainActivity", "Error: " + e.getClass() + ", " + e.getMessage()) ;
                }catch (StringIndexOutOfBoundsException e){
                    // This case resets to 45 and 30.0 without a toast.
                    RadarPresets.latitude= 45;
                    RadarPresets.longitude=30.0;
                    Log.i("MainActivity", "Error: " + e.getClass() + ", " + e.getMessage());
                }
                // Repeated after the try so that the fallback values from either catch are also
                // displayed.
                latitudeTextView.setText(formatCoordinate(RadarPresets.latitude));
                longitudeTextView.setText(formatCoordinate(RadarPresets.longitude));
                // Typed coordinates carry no accuracy, so the accuracy label is cleared.
                accuracyTextView.setText("");
                updateDistances();

            }

        }

    }

    public void onClickstop(View view) {


        // When not yet stopped: remove updates, mark stopped and show the manual-entry and save
        // buttons. Otherwise restart updates and return the screen to its live state, leaving edit
        // mode.
        if (!running){

            // Goes through onStop to remove the location listener.
            onStop();
            startStopButton.setText("Запустить");
            startStopButton.setTextColor(Color.RED);
            running = true;
            calculateButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);

        }else{
            startLocationUpdates();
            startStopButton.setText(R.string.buttonStop);
            startStopButton.setTextColor(Color.BLACK);
            running=false;
            editLatitudeField.setVisibility(View.INVISIBLE);
            latitudeTextView.setVisibility(View.VISIBLE);
            editLongitudeField.setVisibility(View.INVISIBLE);
            longitudeTextView.setVisibility(View.VISIBLE);
            calculateButton.setText(R.string.button2);
            calculateButton.setVisibility(View.INVISIBLE);
            edit = false;
            saveButton.setText(R.string.button3);
            saveButton.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Appends a readable record to a private app file in MODE_APPEND, e.g. "dd.MM.yyyy HH:mm:ss",
     * a newline, "59:30; 29:30; System, Sub. РНП: d1; d2; d3; d4.", then a newline; coordinates
     * use FORMAT_MINUTES.
     */
    public void onClickButton3(View v){
        Date date = new Date();
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        String currentDate = sdf1.format(date);

        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String currentTime = sdf2.format(date);
        String strRecord =
                currentDate.concat(" ").concat(currentTime).concat("\n")
                .concat(Location.convert(RadarPresets.latitude, Location.FORMAT_MINUTES))
                .concat("; ")
                .concat(Location.convert(RadarPresets.longitude, Location.FORMAT_MINUTES))
                .concat("; ").concat(systemTextView.getText().toString());

        // System 2 has its subsystem label hidden, so that label is left out of the record.
        if (RadarPresets.systemIndex !=2) {
            strRecord = strRecord.concat(", ")
                    .concat(subsystemTextView.getText().toString()).concat(". РНП: ");
        }else{
            strRecord = strRecord.concat(". РНП: ");
        }
            strRecord = strRecord.concat(distanceTextView1.getText().toString())
                .concat("; ")
                .concat(distanceTextView2.getText().toString())
                .concat("; ")
                .concat(distanceTextView3.getText().toString())
                .concat("; ")
                .concat(distanceTextView4.getText().toString())
                .concat(".").concat("\n");


        try {
            FileOutputStream outputStream = openFileOutput( "\u0441alibraWrite.txt", MODE_APPEND);
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream));
            // Closing the writer also closes the stream; the save button is then hidden until the
            // next stop press shows it again.
            try { writer.write(strRecord); } finally { writer.close(); }
            Toast.makeText(this, "Записано", Toast.LENGTH_SHORT).show();
            saveButton.setVisibility(View.INVISIBLE);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "Не записано", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Не записано", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning true keeps this view receiving the move and release events after ACTION_DOWN.
        float currentX = event.getX();

        switch (event.getAction())
        {

            case MotionEvent.ACTION_DOWN: {
                mX = currentX;

              break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // Release is compared with the press position; CANCEL counts as a release.
                // Example: down at 500, up at 350 gives -150, which opens the map if a subsystem
                // is chosen; a change above +100 opens the About screen.
                if (currentX - mX < -100 && RadarPresets.subsystemIndex != -1) {
                    openMap();
                }
                else
                if (currentX - mX > 100) {
                    startActivity(new Intent(this, About_activity.class), ActivityOptions.makeBasic().toBundle());
                }
                break;
        }
        return true;
    }


    /**
     * Site 0 is the reference: for each site D holds the distance in km and A the bearing in
     * degrees from the current coordinates, then each other site i gets RNP = (D[i] - D[0]) /
     * frequency * 1000 + its offset. Example: D[0] = 100, D[1] = 130, frequency 2, offset 0 gives
     * 15000. siteCount must be at least 1, or the size siteCount - 1 arrays would be negative.
     */
    @SuppressLint("SetTextI18n")

    public final void updateDistances()
    {

           float[] D = new float[RadarPresets.siteCount];
           float[] A = new float[RadarPresets.siteCount];
            double[] RNP = new double[RadarPresets.siteCount - 1];
            float[] rnPAngle  = new float[RadarPresets.siteCount - 1];

            TextView[] textView = {distanceTextView1, distanceTextView2, distanceTextView3, distanceTextView4};
            TextView[] grData = {redGroupTextView, greenGroupTextView, purpleGroupTextView, blueGroupTextView};
            String[] sGrad = new String[RadarPresets.siteCount - 1];

        for (int i = 0; i < RadarPresets.siteCount; ++i)
        {

            RadarSite site = RadarPresets.sites[i];

            Location locationA = new Location("crntlocation");

            locationA.setLatitude(RadarPresets.latitude);
            locationA.setLongitude(RadarPresets.longitude);

            Location locationB = new Location("newlocation");

            locationB.setLatitude(site.latitude);
            locationB.setLongitude(site.longitude);

            float distance = locationA.distanceTo(locationB);
            D[i] = distance / 1000;

            site = RadarPresets.sites[i];

            locationA = new Location("crntlocation");

            locationA.setLatitude(RadarPresets.latitude);
            locationA.setLongitude(RadarPresets.longitude);

            locationB = new Location("newlocation");

            locationB.setLatitude(site.latitude);
            locationB.setLongitude(site.longitude);
            A[i] = locationA.bearingTo(locationB);
        }
        for (int i = 1; i < RadarPresets.siteCount; i++)
        {

            RNP[i-1] = (((D[i] - D[0]) / RadarPresets.frequency)) * 1000.0f   +  RadarPresets.sites[i].offset;                                // Вычисление гиперболических коордитат
            // Half the bearing difference is converted to radians by dividing by 57.29578 degrees
            // per radian, then scaled by 3704 and divided by frequency.
            rnPAngle[i-1] = (float)(3704*Math.sin (((A[i]-A[0])/2)/57.29578f)/ RadarPresets.frequency);               // погрешность РНП в зависимости от угла
            // A[i] is overwritten with the mean bearing minus 90; A[0] is never overwritten
            // because the loop starts at 1, so later pairs still use the original reference
            // bearing. Example: A[0] = 10, A[1] = 70 gives -50, wrapped below to 310.
            A[i] = (((A[i]+A[0])/2)-90);

            if (A[i]<0)  A[i]=A[i] + 360;

            sGrad[i - 1] = getString(R.string.messages_gradient,
                            String.format(getString(R.string.formatRnp), A[i]),
                            String.format(getString(R.string.formatRnp), rnPAngle[i-1]));
        }

        // Only 3, 4 or 5 sites are handled; any other count returns before colouring and group
        // labels. With 3 sites rows three and four are hidden; with 4 only row four is hidden.
        if (RadarPresets.siteCount!=5){

            if (RadarPresets.siteCount==4){

                distanceTextView3.setVisibility(View.VISIBLE);
                distanceTextView4.setVisibility(View.INVISIBLE);
                distanceTextView1.setText(String.format(getString(R.string.formatRnp), RNP[0]));
                distanceTextView2.setText(String.format(getString(R.string.formatRnp), RNP[1]));
                distanceTextView3.setText(String.format(getString(R.string.formatRnp), RNP[2]));
                blueGroupTextView.setText("");

            }else

                if(RadarPresets.siteCount==3){
                    distanceTextView3.setVisibility(View.INVISIBLE);
                    distanceTextView4.setVisibility(View.INVISIBLE);
                    distanceTextView1.setText(String.format(getString(R.string.formatRnp), RNP[0]));
                    distanceTextView2.setText(String.format(getString(R.string.formatRnp), RNP[1]));
                    purpleGroupTextView.setText("");
                    blueGroupTextView.setText("");
                } else {
                    return;
                }

        } else {

            distanceTextView3.setVisibility(View.VISIBLE);
            distanceTextView4.setVisibility(View.VISIBLE);
            distanceTextView1.setText(String.format(getString(R.string.formatRnp), RNP[0]));
            distanceTextView2.setText(String.format(getString(R.string.formatRnp), RNP[1]));
            distanceTextView3.setText(String.format(getString(R.string.formatRnp), RNP[2]));
            distanceTextView4.setText(String.format(getString(R.string.formatRnp), RNP[3]));
        }

        for (int i = 1; i < RadarPresets.siteCount; i++)
        {
            // D is in km, so maxRange is compared in km; rows for sites beyond it are drawn in
            // white.
            if (D[i] > RadarPresets.maxRange) {
                textView[i-1].setTextColor(Color.WHITE);
            } else {
                textView[i-1].setTextColor(ContextCompat.getColor(this, R.color.textColor));
            }
            // sGrad holds the mean direction and the angle term from the first loop.
            grData[i-1].setText(sGrad[i - 1]);
        }
    }

    /**
     * FORMAT_MINUTES: for example, 59.5 becomes "59:30".
     */
    public final String formatCoordinate(double value) {
        // Negative values keep a leading minus, e.g. -29.75 gives "-29:45".
        return Location.convert(value, Location.FORMAT_MINUTES);
    }

    public final void updateSystemLabels() {
        // Chooses the subsystem name array for systemIndex; system 2 and any unlisted index fall
        // to the default array.
        switch (RadarPresets.systemIndex) {
            case 1: subsystemNames = getResources().getStringArray(R.array.subsystems_RSDN);
                break;
            case 3: subsystemNames = getResources().getStringArray(R.array.subsystems_RS10);
                break;
            case 4: subsystemNames = getResources().getStringArray(R.array.subsystems_Sprut);
                break;
            case 5: subsystemNames = getResources().getStringArray(R.array.subsystems_Neman);
                break;
            case 0: subsystemNames = getResources().getStringArray(R.array.subsystems_Mars);
                break;

            default: subsystemNames = getResources().getStringArray(R.array.problema);
        }

        if (RadarPresets.systemIndex == -1) {
            systemTextView.setText(R.string.systems);
        } else {
            // systemIndex must be a valid index into systemNames.
            systemTextView.setText(systemNames[RadarPresets.systemIndex]);
        }

        if (RadarPresets.subsystemIndex == -1) {
            subsystemTextView.setText(R.string.subsystems);
        } else {
            // subsystemIndex must lie within the array chosen above for the current preset.
            subsystemTextView.setText(subsystemNames[RadarPresets.subsystemIndex]);
        }

        // The subsystem label text is set above before the index is forced to 0, so with system 2
        // the hidden label may still show the default text; the callback in systemLauncher relies
        // on this forced value before loadPreset.
        if (RadarPresets.systemIndex == 2) {
            subsystemTextView.setVisibility(View.INVISIBLE);
            RadarPresets.subsystemIndex = 0;
        } else  subsystemTextView.setVisibility(View.VISIBLE);
    }

    public void purpleClick(View view) {
        // Starts Activity_read_3 with default options; no result is expected.
        startActivity(new Intent(this, Activity_read_3.class), ActivityOptions.makeBasic().toBundle());
    }

    /**
     * Uses the same subsystem guard as the menu item and the left swipe.
     */
    public void go_to_map_onClick(View view) {openMap();}

}
