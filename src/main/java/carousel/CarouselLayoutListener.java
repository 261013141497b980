/*
 * Watches a view's bounds and, only when at least one of the four edges differs from its previous
 * value, posts a d_2 runnable built from 16 and the layout manager onto the view's message queue.
 * The kind value is stored, but both switch branches run the same check and post.
 */
package carousel;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Posts work for the carousel layout manager whenever the view's bounds change.
 */
public final class CarouselLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutListener(CarouselLayoutManager layoutManager, int kind) {
        this.kind = kind;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onLayoutChange(
            View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
        switch (kind) {
            case 0:
                if (left != oldLeft
                        || top != oldTop
                        || right != oldRight
                        || bottom != oldBottom) {
                    // Posting defers the work out of the layout callback; it runs on the UI thread
                    // once the current message finishes.
                    view.post(new androidx.activity.d_2(16, layoutManager));
                }
                break;
            default:
                if (left != oldLeft
                        || top != oldTop
                        || right != oldRight
                        || bottom != oldBottom) {
                    view.post(new androidx.activity.d_2(16, layoutManager));
                }
                break;
        }
    }
}
