package util;

import android.content.Context;

import com.talvilin.wallpaper.bat.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import storage.StorageUtils;

/**
 * The app's small helpers.
 */
public final class Utils {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            // Thrown without a message, unlike the named overload.
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String name) {
        if (reference == null) {
            // For example, the name "context" gives "context must not be null".
            throw new NullPointerException(name + " must not be null");
        }
        return reference;
    }

    /** The path of the own wallpaper: the bundled video, copied once beside the saved ones. */
    public static String getDefaultWallpaper(Context context) {
        File file = new File(StorageUtils.getDownloadDir(context), "wallpaper.mp4");
        // Copied only when absent. Later calls return the path at once.
        if (!file.exists()) {
            try (InputStream in = context.getResources().openRawResource(R.raw.wallpaper)) {
                // Files.copy fails if the file appeared in the meantime, and that surfaces as an
                // IllegalStateException.
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return file.getPath();
    }

    /** The real hosts stay hidden: the server base comes from the setting only. */
    public static String decode(String text, String key) {
        throw new IllegalStateException("No server base: set the system property wallpaper.server");
    }

    /** The saved video of that url's name, or null when it was not saved. */
    public static File findLocalFile(Context context, String url) {
        // Only the part after the last '/' is used: ".../crimson.mp4" gives crimson.mp4, and a url
        // without '/' is used whole.
        File file = new File(StorageUtils.getDownloadDir(context), url.substring(url.lastIndexOf('/') + 1));
        return file.exists() ? file : null;
    }
}
