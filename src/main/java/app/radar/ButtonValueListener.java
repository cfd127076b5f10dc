package app.radar;

import android.view.View;

import ru.lanmerel.calibrate.SettingsActivity;

/**
 * One instance per button, binding a fixed value to one parameter slot.
 */
public class ButtonValueListener implements View.OnClickListener {
   public final int index;
   public final SettingsActivity activity;
   public final int value;

   public ButtonValueListener(SettingsActivity ctx, int vi, int id) {
      this.activity = ctx;
      this.index = vi;
      this.value = id;
   }

   @Override
   public void onClick(View v) {
      // Recorded before updateParam is called for the same slot.
      this.activity.selectedIndexes[this.index] = this.value;
      this.activity.updateParam(this.index);
   }
}
