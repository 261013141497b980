package storage;

import android.content.Context;

import java.io.File;

public final class StorageUtils {

    /** The folder saved wallpaper videos go to (internal, so it is always there). */
    public static File getDownloadDir(Context context) {
        return context.getFilesDir();
    }

    /** Free bytes where the video cache may move to; 0 when there is no external storage. */
    public static long getExternalFreeSpace(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable.
        return dir == null ? 0L : dir.getFreeSpace();
    }
}
