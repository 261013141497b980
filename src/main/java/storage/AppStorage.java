package storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import app.prefs.PrefsFile;
import app.prefs.StoreDefaults;

public final class AppStorage {

    // The app's one store; cached by its files, so each name has one store
    public static SharedPreferences prefs(Context context) {
        // The store lives under files/prefs.
        File folder = new File(context.getFilesDir(), "prefs");
        // Locked so two threads cannot create two stores for one path.
        synchronized (StoreDefaults.cache) {
            // Keyed by the full file path, for example <files>/prefs/app.
            return (SharedPreferences) StoreDefaults.cache.computeIfAbsent(new File(folder, "app").getPath(),
                    path -> new PrefsFile(context, folder, "app"));
        }
    }

    /** The path of a saved file of that name in the download folder. */
    public static String filePath(Context context, String name) {
        return new File(StorageUtils.getDownloadDir(context), name).getPath();
    }
}
