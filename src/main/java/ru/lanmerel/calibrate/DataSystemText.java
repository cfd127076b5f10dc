/*
 * Shows details of one system taken from RadarPresets, with a picture from IMAGES. Presets are
 * loaded and the picture picked in onCreate, and the texts are filled in on every onStart.
 */
package ru.lanmerel.calibrate;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.radar.RadarPresets;

import androidx.appcompat.app.AppCompatActivity;

public class DataSystemText extends AppCompatActivity {

    public String[] systems;
    /**
     * Nine drawables; the index picked in onCreate must stay below this length.
     */
    public static final int[] IMAGES = { R.drawable.integra,
                                         R.drawable.kpf3k,
                                         R.drawable.kpi_7f,
                                         R.drawable.kpf_3k,
                                         R.drawable.kvitok_3n,
                                         R.drawable.rns_station,
                                         R.drawable.cn5703,
                                         R.drawable.pc1_ver,
                                         R.drawable.amu_rsdn_skorpion };
    public int imageIndex;

    public DataSystemText() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_system_text);
        Resources resources = getResources();
        systems = resources.getStringArray(R.array.systemsRns);
        RadarPresets.loadPreset();
        //Случайная картинка
        int imgLength = IMAGES.length;
        // Math.random is in [0, 1), so multiplying by 9 and truncating gives 0 to 8; 0.5 gives
        // 4.5, hence index 4. The pick happens once per instance, so it stays fixed across onStart
        // calls.
        imageIndex = (int) (Math.random() * imgLength);
    }

    @Override
    public void onStart() {
        super.onStart();
        TextView nameSystem = findViewById(R.id.textView7);

        // -1 stands for no chosen system and shows the generic systems string; any other value
        // must be a valid index into the systemsRns array.
        if (RadarPresets.systemIndex == -1) {
            nameSystem.setText(R.string.systems);
        }
        else
            nameSystem.setText(systems[RadarPresets.systemIndex]);

        TextView rangeText = findViewById(R.id.textView8);
        // The texts are reread on every start, so preset values changed while the screen was
        // stopped appear when it returns.
        rangeText.setText(RadarPresets.rangeText);
        TextView frequencyText = findViewById(R.id.textView9);
        frequencyText.setText(RadarPresets.frequencyText);
        TextView distanceText = findViewById(R.id.textView10);
        distanceText.setText(RadarPresets.distanceText);
        TextView notesText = findViewById(R.id.textView11);
        notesText.setText(RadarPresets.notesText);

        ImageView imageSystem = findViewById(R.id.img_System);
        imageSystem.setImageResource(IMAGES[imageIndex]);
    }
}
