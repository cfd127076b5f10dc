package app.radar;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ru.lanmerel.calibrate.About_activity;

/**
 * The version check failed: RadarPresets.newVersion keeps its value and the user is told.
 */
public class ErrorHandler implements Response.ErrorListener {
   public final About_activity activity;

   public ErrorHandler(About_activity activity) {
      this.activity = activity;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      Toast.makeText(activity, "Не удалось проверить обновление", Toast.LENGTH_SHORT).show();
   }
}
