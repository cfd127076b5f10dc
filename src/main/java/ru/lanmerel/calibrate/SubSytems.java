/*
 * Lists the subsystems of the system chosen by RadarPresets.systemIndex and returns the tapped
 * position to the caller. onCreate picks the name array and binds it to the list. The click
 * handler puts the position in a result intent under "subSystemClick" and closes. Only a caller
 * that started it for a result receives the value.
 */
package ru.lanmerel.calibrate;

import app.radar.RadarPresets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class SubSytems extends Activity {
    /**
     * Filled in onCreate from systemIndex as it stands when the activity is created.
     */
    public String[] subsystemNames;
    public static final int defaultSelection = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsystems);

        ListView listView = findViewById(R.id.marsList);
        // systemIndex picks which list is shown. Case 2 is built in code rather than loaded from
        // resources. Any unlisted value shows the problema array.
        switch (RadarPresets.systemIndex) {
            case 0:
                subsystemNames = getResources().getStringArray(R.array.subsystems_Mars);
                break;
            case 1:
                subsystemNames = getResources().getStringArray(R.array.subsystems_RSDN);
                break;
            case 2:
                subsystemNames = new String[]{"Разностно-дальномерная", "Дальномерная"};
                break;
            case 3:
                subsystemNames = getResources().getStringArray(R.array.subsystems_RS10);
                break;
            case 4:
                subsystemNames = getResources().getStringArray(R.array.subsystems_Sprut);
                break;
            case 5:
                subsystemNames = getResources().getStringArray(R.array.subsystems_Neman);
                break;
            default:
                subsystemNames = getResources().getStringArray(R.array.problema);
                break;
        }

        // Each name becomes one plain text row.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, subsystemNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        listView.setAdapter(adapter);

        // The tapped position indexes subsystemNames for the current preset, so its meaning
        // depends on systemIndex at the time of the tap.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This is a result intent, so naming MainActivity launches nothing, and only its
                // extras reach the caller.
                Intent resultIntent = new Intent(SubSytems.this, MainActivity.class);
                // The position is 0-based, so under case 2 a tap on "Дальномерная" returns 1.
                resultIntent.putExtra("subSystemClick", position);
                setResult(Activity.RESULT_OK, resultIntent);
                // finish hands RESULT_OK and the intent back to the caller.
                finish();
            }
        });
    }
}
