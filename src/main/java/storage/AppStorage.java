package storage;

import android.content.Context;

import java.io.File;

public final class AppStorage {

    /** The path of a saved file of that name in the download folder. */
    public static String filePath(Context context, String name) {
        return new File(StorageUtils.getDownloadDir(context), name).getPath();
    }
}
