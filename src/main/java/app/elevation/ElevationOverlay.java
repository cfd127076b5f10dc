/*
 * Captures, at construction, the theme's elevation-overlay flag, the overlay, accent and surface
 * colors, and the screen density from a Context. Later code can then read them as plain final
 * fields without resolving the theme again.
 */
package app.elevation;

import android.content.Context;

import ru.lanmerel.calibrate.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlay {
    public static final int DEFAULT_ELEVATION_DP;
    public final boolean enabled;
    public final float density;
    public final int overlayColor;
    public final int surfaceColor;
    public final int accentColor;

    public ElevationOverlay(Context context) {
        // Missing attributes fall back to false or to color 0 rather than failing.
        boolean enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        int accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        float density = context.getResources().getDisplayMetrics().density;
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }

    static {
        // Math.round on a double returns a long, which is cast down here; 5.1000000000000005
        // rounds to 5.
        DEFAULT_ELEVATION_DP = (int) Math.round(5.1000000000000005);
    }
}
