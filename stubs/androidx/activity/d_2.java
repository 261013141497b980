package androidx.activity;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands in for AndroidX's merged Runnable class: an int picks the case. Case 16 is the carousel's
 * keyline refresh, posted by carousel.CarouselLayoutListener when its view's bounds change.
 */
public final class d_2 implements Runnable {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 16:
                // Lays the carousel out again for its new size.
                ((RecyclerView.LayoutManager) target).requestLayout();
                break;
            default:
                break;
        }
    }
}
