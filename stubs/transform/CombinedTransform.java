package transform;

import android.graphics.Bitmap;

import java.util.Arrays;

/**
 * Stands in for Glide's MultiTransformation: the parts applied in order.
 */
public final class CombinedTransform implements ImageTransform {
    public final ImageTransform[] parts;

    /**
     * Empty parts pass the bitmap through unchanged; Glide's MultiTransformation throws on none.
     */
    public CombinedTransform(ImageTransform... parts) {
        this.parts = parts;
    }

    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        for (ImageTransform part : parts) {
            source = part.transform(source, width, height);
        }
        return source;
    }

    @Override
    public String toString() {
        return Arrays.toString(parts);
    }
}
