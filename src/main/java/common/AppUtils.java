package common;

import android.content.Context;

import images.ImageRequests;

import support.BaseContract;

public final class AppUtils {

    public static ImageRequests requests(Context context) {
        return (ImageRequests) com.bumptech.glide.b_2.a(context).r.c(context);
    }

    /** The current wallpaper's entry, compared with the own name by the grid. */
    public static String currentName(Context context) {
        return BaseContract.wallpaperPath(context);
    }
}
