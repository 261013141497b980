package config;

import android.content.Context;

import data.WallpaperStore;

import helpers.WallpaperNames;

public final class Urls {

    /**
     * Read once, when the class loads. It is null when the property is unset.
     */
    public static String videoBase = System.getProperty("wallpaper.server");

    /** The images' base: the setting, else the hidden one (whose decode fails naming the setting). */
    public static String imageBase(Context context) {
        if (WallpaperStore.baseUrl == null) {
            // Reached only without the setting. Utils.decode always throws, so nothing is cached
            // and each call fails again.
            WallpaperStore.baseUrl = WallpaperNames.decode("ZcCEwNBsQoeSYEIP8WRCG7V6lWPFWYdUI546lqe5zJs=", context.getPackageName().substring(0, 6));
        }
        return WallpaperStore.baseUrl;
    }
}
