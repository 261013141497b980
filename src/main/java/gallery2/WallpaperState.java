package gallery2;

/**
 * Loading state of a gallery wallpaper.
 */
public enum WallpaperState {

    /**
     * Order follows the load flow: fetching, fetched, then applied.
     */
    LOADING_WALLPAPER,

    GOT_WALLPAPER,

    SET_WALLPAPER;
}
