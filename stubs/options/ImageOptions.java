package options;

import loading.ImageModes;

/**
 * Stands in for Glide's RequestOptions.
 */
public class ImageOptions extends BaseOptions<ImageOptions> {

    // The default mode: fetched bytes are kept in the disk cache.
    public ImageOptions defaults() {
        return mode(ImageModes.REMOTE);
    }
}
