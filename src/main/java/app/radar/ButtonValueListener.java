/*
 * Click handler that binds one button to a fixed value for one slot of the settings activity's
 * selections.
 */
package app.radar;

import android.view.View;

import ru.lanmerel.calibrate.SettingsActivity;

public class ButtonValueListener implements View.OnClickListener {
   public final int index;
   public final SettingsActivity activity;
   public final int value;

   public ButtonValueListener(SettingsActivity activity, int index, int value) {
      this.activity = activity;
      this.index = index;
      this.value = value;
   }

   @Override
   public void onClick(View v) {
      // The slot is written before updateParam(index) runs, so that call finds the new value
      // already stored.
      this.activity.selectedIndexes[this.index] = this.value;
      this.activity.updateParam(this.index);
   }
}
