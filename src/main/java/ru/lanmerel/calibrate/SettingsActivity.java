/*
 * Lets the user pick values for two three-choice parameters and a baud rate. onCreate collects
 * views by id into parallel arrays and draws each parameter through updateParam. It then fills the
 * spinner from options[2] and attaches a ButtonValueListener to each icon with its row and column.
 * selectedIndexes is the shared state, and updateParam shows whatever index it holds for a row.
 */
package ru.lanmerel.calibrate;

import app.radar.ButtonValueListener;
import app.radar.RadarPresets;
import app.radar.SpinnerValueListener;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.card.MaterialCardView;

public class SettingsActivity extends AppCompatActivity {
    public MaterialCardView[] paramCards = new MaterialCardView[3];
    public TextView[] paramValues = new TextView[3];
    /**
     * Only rows 0 and 1 are filled in onCreate, and row 2 stays null, so icon loops and
     * updateParam must stay below index 2.
     */
    public ImageView[][] paramIcons = new ImageView[3][3];
    public Spinner portSpinner;
    /**
     * Each entry holds a position within options for its row, and rows 0 and 1 need it in 0..2
     * because updateParam indexes both options and icons with it.
     */
    public int[] selectedIndexes = new int[3];
    /**
     * Rows 0 and 1 are the labels for the two icon parameters, while row 2 serves as both the
     * spinner entries and the source of the baud numbers.
     */
    public String[][] options = {
            { "Уровень моря", "Высоты до 1000 м", "Высоты более 1 км" },
            { "Выкл", "Слабо", "Сильно" },
            { "9600", "19200", "38400", "57600", "115200", "230400" }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        paramCards[0] = findViewById(R.id.param1_card);
        paramCards[1] = findViewById(R.id.param2_card);
        paramCards[2] = findViewById(R.id.param3_card);
        paramValues[0] = findViewById(R.id.param1_value);
        paramValues[1] = findViewById(R.id.param2_value);
        paramValues[2] = findViewById(R.id.param3_value);
        paramIcons[0][0] = findViewById(R.id.param1_icon1);
        paramIcons[0][1] = findViewById(R.id.param1_icon2);
        paramIcons[0][2] = findViewById(R.id.param1_icon3);
        paramIcons[1][0] = findViewById(R.id.param2_icon1);
        paramIcons[1][1] = findViewById(R.id.param2_icon2);
        paramIcons[1][2] = findViewById(R.id.param2_icon3);
        portSpinner = findViewById(R.id.com_port_spinner);

        // Настройка параметров
        for (int i = 0; i < 2; i++) {
            selectedIndexes[i] = 0;
            updateParam(i);
        }

        // The baud labels are parsed into ints in the same order as the spinner entries, so
        // spinner position i maps to baudRates[i]. A label that fails to parse becomes 115200.
        int[] baudRates = new int[options[2].length];
        for (int i = 0; i < options[2].length; i++) {
            try
            {
                baudRates[i] = Integer.parseInt(options[2][i]);
            }
            catch(NumberFormatException nfe)
            {
                baudRates[i] = 115200;
            }
        }

        // The adapter takes options[2], the same array parsed above, so spinner positions stay
        // aligned with baudRates.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, options[2]);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        portSpinner.setAdapter(adapter);
        int selection = 0; //default selection
        // This preselects the entry whose baud equals RadarPresets.baudRate. With no match
        // the first entry (9600) stays selected.
        for (int i = 0; i < baudRates.length; i++){
            if (baudRates[i] == RadarPresets.baudRate) {
                selection = i;
                break;
            }
        }
        portSpinner.setSelection(selection);
        // The listener gets the same baudRates array, whose positions match the spinner entries.
        portSpinner.setOnItemSelectedListener(new SpinnerValueListener(SettingsActivity.this, baudRates));
        // Настройка кнопок параметров
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                // Each listener gets its row i and its choice j.
                paramIcons[i][j].setOnClickListener(new ButtonValueListener(SettingsActivity.this, i, j));
            }
        }

    }
    /**
     * Shows the label of the chosen option and draws the chosen icon at full opacity in the
     * primary colour, with the others at half opacity in grey. For example, selectedIndexes[1] = 2
     * shows "Сильно" and highlights the third icon of row 1.
     */
    public final void updateParam(int index) {
        paramValues[index].setText(options[index][selectedIndexes[index]]);
        for (int i = 0; i < 3; i++) {
            if (i == selectedIndexes[index]) {
                paramIcons[index][i].setAlpha(1f);
                paramIcons[index][i].setColorFilter(getResources().getColor(R.color.colorPrimary));
            } else {
                paramIcons[index][i].setAlpha(0.5f);
                paramIcons[index][i].setColorFilter(getResources().getColor(R.color.grey));
            }
        }
    }
}
