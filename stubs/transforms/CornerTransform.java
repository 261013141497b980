package transforms;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import transform.ImageTransform;

/**
 * Stands in for Glide's RoundedCorners: corners rounded with the radius in pixels.
 */
public final class CornerTransform implements ImageTransform {
    public final int radius;

    /**
     * Any radius is taken here; Glide's RoundedCorners rejects one that is not above 0.
     */
    public CornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(0, 0, source.getWidth(), source.getHeight(), radius, radius, paint);
        return out;
    }

    @Override
    public String toString() {
        return "corners" + radius;
    }
}
