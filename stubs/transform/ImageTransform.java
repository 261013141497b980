package transform;

import android.graphics.Bitmap;

/**
 * Stands in for Glide's Transformation: makes a new bitmap for the target size from a decoded one.
 */
public interface ImageTransform {
    Bitmap transform(Bitmap source, int width, int height);
}
