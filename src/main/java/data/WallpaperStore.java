package data;

import android.content.Context;

import java.util.ArrayList;

import storage.AppStorage;

public final class WallpaperStore {

    /** The content server's base, from the setting; null makes callers decode (which fails). */
    public static String baseUrl = System.getProperty("wallpaper.server");

    /** The names of the fetched list ("n_j51", one per line), or null when there are none. */
    public static ArrayList<String> load(Context context) {
        ArrayList<String> names = new ArrayList<>();
        // A missing key reads as empty and yields no names. Blank lines are skipped and the other
        // lines are trimmed.
        for (String name : AppStorage.prefs(context).getString("n_j51", "").split("\n")) {
            if (!name.isBlank()) {
                names.add(name.trim());
            }
        }
        // An empty list is never returned; it becomes null.
        return names.isEmpty() ? null : names;
    }
}
