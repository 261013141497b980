/*
 * Forwarding helpers: the stored wallpaper list and a null check that names the missing value.
 */
package util;

import android.content.Context;

import data.WallpaperStore;

import java.util.ArrayList;

public final class AppUtils {

    /**
     * Null rather than empty when no names are stored.
     */
    public static ArrayList<String> wallpaperList(Context context) {
        return WallpaperStore.load(context);
    }

    public static <T> T checkNotNull(T reference, String name) {
        return Utils.checkNotNull(reference, name);
    }
}
