/*
 * Reads the theme's elevation overlay settings once, when constructed, from the given context: the
 * enabled flag, the overlay, accent and surface colors, and the screen density. A missing color
 * attribute becomes 0 and a missing flag becomes false.
 */
package app.theme;

import android.content.Context;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;
import com.talvilin.wallpaper.bat.R;

public final class ElevationOverlayConfig {

    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;
    public final boolean enabled;

    public ElevationOverlayConfig(Context context) {
        this.enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Math.round of 5.1000000000000005 gives 5.
     */
    public static final int elevationDp = (int) Math.round(5.1000000000000005);
}
