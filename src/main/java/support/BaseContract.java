package support;

import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import images.ImageRequests;

import storage.AppStorage;

import util.Utils;

/**
 * Base of the activity result contracts; also where the chosen wallpaper and the image loader are
 * looked up.
 */
public abstract class BaseContract {

    public abstract Intent createIntent(ComponentActivity context, Object input);

    public abstract Object parseResult(Intent intent, int resultCode);

    /** The chosen wallpaper's video path: the app's own until another is set under "lw_wp". */
    public static String wallpaperPath(Context context) {
        // The null default distinguishes an unset choice from a set one. An unset choice falls
        // back to the own video, which is copied out if needed.
        String path = AppStorage.prefs(context).getString("lw_wp", null);
        return path != null ? path : Utils.getDefaultWallpaper(context);
    }

    public static ImageRequests requests(Context context) {
        // Glide.with ties the requests to the context's lifecycle.
        return com.bumptech.glide.Glide.with(context);
    }
}
