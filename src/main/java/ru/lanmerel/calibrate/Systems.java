package ru.lanmerel.calibrate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Returns the tapped row's position under "SystemClick" with RESULT_OK, then closes. No adapter is
 * set here, so the list shows whatever rows its layout gives it.
 */
public class Systems extends Activity {
    public static final int defaultSelection = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system);

        ListView listView = findViewById(R.id.marsList);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The intent names no target and only carries the extra back to the caller.
                Intent resultIntent = new Intent();
                // The position is 0-based within the rows shown.
                resultIntent.putExtra("SystemClick", position);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });
    }
}
