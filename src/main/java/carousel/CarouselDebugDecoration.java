/*
 * Draws one guide line per entry in keylines over a RecyclerView whose layout manager must be a
 * CarouselLayoutManager, or the casts throw ClassCastException. For each entry onDraw sets the
 * stroke width from a dimension resource and computes a colour. It then picks endpoints from the
 * carousel's orientation, the layout manager's padding and the KeylineState offsets held in its
 * orientationHelper. The paint is shared across all lines and is reconfigured on every draw.
 */
package carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.talvilin.wallpaper.bat.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import decoration.ItemDecorator;

/**
 * {@link ItemDecorator} that draws keyline guides on the {@link RecyclerView}. This is useful for
 * debugging keyline calculations.
 */
public final class CarouselDebugDecoration extends ItemDecorator {

    /**
     * One Paint reused for every line; its 5px stroke set in the constructor is replaced by the
     * resource width each time onDraw runs.
     */
    public final Paint paint;
    public final List keylines;

    public CarouselDebugDecoration() {
        Paint keylinePaint = new Paint();
        this.paint = keylinePaint;
        // Unmodifiable view over a fresh empty list, so entries cannot be added through this
        // reference.
        this.keylines = Collections.unmodifiableList(new ArrayList<>());
        keylinePaint.setStrokeWidth(5.0F);
        keylinePaint.setColor(Color.MAGENTA);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent) {
        Paint keylinePaint = paint;
        // Stroke width comes from the resource on every draw, so a configuration change in the
        // dimension takes effect without rebuilding the decoration.
        keylinePaint.setStrokeWidth(parent.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
        for (Keyline unused : (List<Keyline>) keylines) {
            // Blend of magenta and blue at a ratio of 0.
            float inverseRatio = 1.0F - 0.0F;
            float alpha = Color.alpha(Color.MAGENTA) * inverseRatio;
            float blendedAlpha = Color.alpha(Color.BLUE) * 0.0F + alpha;
            float red = Color.red(Color.MAGENTA) * inverseRatio;
            float blendedRed = Color.red(Color.BLUE) * 0.0F + red;
            float green = Color.green(Color.MAGENTA) * inverseRatio;
            float blendedGreen = Color.green(Color.BLUE) * 0.0F + green;
            float blue = Color.blue(Color.MAGENTA) * inverseRatio;
            // Worked: magenta's channels are 255, 255, 0, 255, and each one is multiplied by 1
            // plus blue's channel times 0, so the paint stays opaque magenta.
            keylinePaint.setColor(Color.argb((int) blendedAlpha, (int) blendedRed, (int) blendedGreen,
                    (int) (Color.blue(Color.BLUE) * 0.0F + blue)));
            boolean horizontal = ((CarouselLayoutManager) parent.getLayoutManager()).isHorizontal();
            int padding = 0;
            float left;
            float top;
            float right;
            float bottom;
            // Horizontal carousel: a vertical line at x=0 from the top padding to
            // getStartOffset(); e.g. alignment 1, paddingTop 8, height 400, paddingBottom 8 gives
            // (0,8) to (0,392).
            if (horizontal) {
                left = 0.0F;
                KeylineState p1 = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper;
                // Alignment 0 keeps padding at 0; any other alignment uses the layout manager's
                // top padding.
                switch (p1.alignment) {
                    case 0:
                        break;
                    default:
                        padding = p1.layoutManager.getPaddingTop();
                        break;
                }
                top = padding;
                right = 0.0F;
                bottom = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper.getStartOffset();
            } else {
                // Vertical carousel: a horizontal line at y=0 from the left padding to
                // getEndOffset(); e.g. alignment 0, paddingLeft 16, width 300, paddingRight 16
                // gives (16,0) to (284,0).
                KeylineState p0 = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper;
                switch (p0.alignment) {
                    case 0:
                        padding = p0.layoutManager.getPaddingLeft();
                        break;
                    default:
                        break;
                }
                left = padding;
                top = 0.0F;
                right = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper.getEndOffset();
                bottom = 0.0F;
            }
            canvas.drawLine(left, top, right, bottom, keylinePaint);
        }
    }
}
