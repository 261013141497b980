package loading;

/**
 * Stands in for Glide's DiskCacheStrategy: whether fetched bytes are kept in the disk cache.
 */
public final class ImageMode {
    public final boolean keepOnDisk;

    public ImageMode(boolean keepOnDisk) {
        this.keepOnDisk = keepOnDisk;
    }
}
