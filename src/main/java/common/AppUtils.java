package common;

import android.content.Context;

import images.ImageRequests;

import support.BaseContract;

public final class AppUtils {

    /**
     * Returns Glide's request manager for this context, via BaseContract.
     */
    public static ImageRequests requests(Context context) {
        return BaseContract.requests(context);
    }

    /** The current wallpaper's entry, compared with the own name by the grid. */
    public static String currentName(Context context) {
        return BaseContract.wallpaperPath(context);
    }
}
