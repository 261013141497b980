package loading;

/**
 * Stands in for Glide's DiskCacheStrategy constants: a bundled (local) source needs no disk copy,
 * a remote one is kept.
 */
public final class ImageModes {
    public static final ImageMode BUNDLED = new ImageMode(false);
    public static final ImageMode REMOTE = new ImageMode(true);
}
