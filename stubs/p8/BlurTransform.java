package p8;

import android.graphics.Bitmap;

import transform.ImageTransform;

/**
 * Stands in for the gallery backdrop's blur transformation: shrunk by 8 and scaled back up with
 * filtering, which blurs.
 */
public final class BlurTransform implements ImageTransform {

    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        Bitmap small = Bitmap.createScaledBitmap(source,
                Math.max(1, source.getWidth() / 8), Math.max(1, source.getHeight() / 8), true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }

    @Override
    public String toString() {
        return "blur";
    }
}
