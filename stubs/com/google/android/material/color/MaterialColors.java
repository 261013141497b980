package com.google.android.material.color;

import android.content.Context;
import android.util.TypedValue;

/** Stands in for Material's MaterialColors: the colours of a context's theme. */
public final class MaterialColors {

    /** The theme's colour attribute, or defaultValue when the theme lacks it. */
    public static int getColor(Context context, int attr, int defaultValue) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultValue;
        }
        // A colour resource (or state list) is resolved through the context; a literal is the data.
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
