package app.elevation;

import a2.e_2;

import android.content.Context;

import ru.lanmerel.calibrate.R;

import x2.b_2;

public class ElevationOverlay {
    public static final int DEFAULT_ELEVATION_DP;
    public final boolean enabled;
    public final float density;
    public final int overlayColor;
    public final int surfaceColor;
    public final int accentColor;

    public ElevationOverlay(Context context) {
        boolean enabled = b_2.b(context, R.attr.elevationOverlayEnabled, false);
        int overlayColor = e_2.c(context, R.attr.elevationOverlayColor, 0);
        int accentColor = e_2.c(context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = e_2.c(context, R.attr.colorSurface, 0);
        float density = context.getResources().getDisplayMetrics().density;
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }

    static {
        DEFAULT_ELEVATION_DP = (int) Math.round(5.1000000000000005);
    }
}
