package helpers;

import android.content.Context;

import util.Utils;

public final class WallpaperNames {

    /** The own wallpaper's entry: the path of the bundled video's local copy. */
    public static String ownName(Context context) {
        return Utils.getDefaultWallpaper(context);
    }

    /**
     * Delegates to Utils.decode, which always throws an error naming the missing setting.
     */
    public static String decode(String text, String key) {
        return Utils.decode(text, key);
    }
}
