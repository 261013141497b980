package a8;

import android.app.Activity;
import android.content.SharedPreferences;

import storage.AppStorage;

public final class FirstUse {

    /** Records the first use ("v1_fu"), from which WallpaperPrefs.dayCount counts. */
    public static void record(Activity activity) {
        SharedPreferences prefs = AppStorage.prefs(activity);
        if (!prefs.contains("v1_fu")) {
            prefs.edit().putLong("v1_fu", System.currentTimeMillis()).apply();
        }
    }
}
