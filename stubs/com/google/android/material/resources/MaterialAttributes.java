package com.google.android.material.resources;

import android.content.Context;
import android.util.TypedValue;

/** Stands in for Material's MaterialAttributes: reads attributes of a context's theme. */
public final class MaterialAttributes {

    /** The theme's boolean attribute, or defaultValue when the theme has no boolean there. */
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }
}
