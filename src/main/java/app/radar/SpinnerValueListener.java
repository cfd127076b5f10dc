/*
 * Selection handler that turns a spinner position into RadarPresets.baudRate and shows the
 * matching option label in the settings activity.
 */
package app.radar;

import android.view.View;
import android.widget.AdapterView;

import ru.lanmerel.calibrate.SettingsActivity;

public class SpinnerValueListener implements AdapterView.OnItemSelectedListener {
   public final SettingsActivity activity;
   public final int[] values;

   public SpinnerValueListener(SettingsActivity activity, int[] values) {
      this.activity = activity;
      this.values = values;
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      // The position indexes both values and options[2], so each array needs an entry for every
      // spinner item; the label always goes to slot 2.
      RadarPresets.baudRate = this.values[position];
      this.activity.paramValues[2].setText(this.activity.options[2][position]);
   }

   /**
    * An empty selection leaves baudRate and the shown label as they were.
    */
   @Override
   public void onNothingSelected(AdapterView<?> adapterView) {
   }
}
