package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads attributes of a context's theme.
 */
public final class ar0 {

    /** The theme's boolean attribute, or defaultValue when the theme has no boolean there. */
    public static boolean x(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }

    /** The theme's colour attribute, or defaultValue when the theme lacks it. */
    public static int e(Context context, int attr, int defaultValue) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultValue;
        }
        // A colour resource (or state list) is resolved through the context; a literal is the data.
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
