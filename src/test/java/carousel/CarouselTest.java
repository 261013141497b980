/*
 * Covers three carousel pieces. laidOut measures and lays out a 100x50 RecyclerView with four
 * different paddings, so each offset can be traced to one padding. The first test reads
 * KeylineState offsets in both layout directions. The second counts the requestLayout calls that
 * CarouselLayoutListener posts. The third checks that the debug decoration resets its stroke width
 * from a dimension resource on every draw.
 */
package carousel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.talvilin.wallpaper.bat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarouselTest {

    // A 100x50 carousel with paddings left 1, top 2, right 3, bottom 4.
    private static RecyclerView laidOut(CarouselLayoutManager manager, int direction) {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        view.setPadding(1, 2, 3, 4);
        view.setLayoutDirection(direction);
        view.setLayoutManager(manager);
        view.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 50);
        return view;
    }

    @Test
    public void offsetsFollowTheAlignment() {
        // Right-to-left layout direction only takes effect when the application declares RTL
        // support.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        CarouselLayoutManager manager = new CarouselLayoutManager(0);
        laidOut(manager, View.LAYOUT_DIRECTION_LTR);
        KeylineState zero = manager.orientationHelper;
        // Alignment 0: the height as it is, the width less the right padding, no scroll offset.
        assertEquals(50, zero.getStartOffset());
        assertEquals(97, zero.getEndOffset());
        assertEquals(0, zero.getScrollOffset());

        KeylineState other = new KeylineState(0, manager, 1);
        // 46 is the height of 50 less the bottom padding of 4, and 100 is the full width.
        assertEquals(46, other.getStartOffset());
        assertEquals(100, other.getEndOffset());
        assertEquals(0, other.getScrollOffset());

        // Right to left, a non-zero alignment scrolls from the end offset.
        CarouselLayoutManager rtl = new CarouselLayoutManager(1);
        laidOut(rtl, View.LAYOUT_DIRECTION_RTL);
        // Here the scroll offset is 100, the full width, while the same manager with a
        // KeylineState built as (1, rtl, 0) gives 0.
        assertEquals(100, rtl.orientationHelper.getScrollOffset());
        assertEquals(0, new KeylineState(1, rtl, 0).getScrollOffset());
    }

    @Test
    public void layoutListenerPostsOnlyWhenTheBoundsChange() {
        View view = Robolectric.setupActivity(Activity.class).getWindow().getDecorView();
        int[] refreshes = {0};
        // requestLayout is overridden to count calls instead of laying out.
        CarouselLayoutManager manager = new CarouselLayoutManager(0) {
            @Override
            public void requestLayout() {
                refreshes[0]++;
            }
        };
        // Both kinds run on one shared counter, so refreshes goes 0, 0, 1 for kind 0 and then 1,
        // 1, 2 for kind 1.
        for (int kind = 0; kind < 2; kind++) {
            CarouselLayoutListener listener = new CarouselLayoutListener(manager, kind);
            // The old and new bounds are equal, so neither kind posts a refresh.
            listener.onLayoutChange(view, 0, 0, 10, 10, 0, 0, 10, 10);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(kind, refreshes[0]);
            // The bottom changes from 10 to 12, but the refresh is only posted: it runs when the
            // looper idles, not during the call.
            listener.onLayoutChange(view, 0, 0, 10, 12, 0, 0, 10, 10);
            assertEquals(kind, refreshes[0]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(kind + 1, refreshes[0]);
        }
    }

    @Test
    public void debugDecorationTakesItsWidthFromTheResourceOnEachDraw() {
        RecyclerView view = laidOut(new CarouselLayoutManager(0), View.LAYOUT_DIRECTION_LTR);
        float width = view.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        CarouselDebugDecoration decoration = new CarouselDebugDecoration();
        // The paint starts at 5 before any draw. Each draw then sets it from
        // R.dimen.m3_carousel_debug_keyline_width, overwriting even the manual 9.
        assertEquals(5f, decoration.paint.getStrokeWidth(), 0f);
        decoration.onDraw(new Canvas(), view);
        assertEquals(width, decoration.paint.getStrokeWidth(), 0f);
        decoration.paint.setStrokeWidth(9f);
        decoration.onDraw(new Canvas(), view);
        assertEquals(width, decoration.paint.getStrokeWidth(), 0f);
    }
}
