package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for AndroidX's ViewPager2: full-width pages side by side in its RecyclerView `w`. A drag
 * of `w` snaps to the nearest page when let go (through ScrollEventAdapter, `A.p`), `b(item, smooth)`
 * goes to a page; a new page is told to the callbacks in `p.b` and made the adapter's resumed fragment.
 */
public class ViewPager2 extends ViewGroup {
    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    /** The page callbacks, in `b`. */
    public static final class Callbacks {
        public final List b = new ArrayList<OnPageChangeCallback>();
    }

    /** Fake dragging: `p` is the scroll adapter whose `m` tells whether one is going on. */
    public static final class FakeDrag {
        public final ScrollEventAdapter p;

        public FakeDrag(ScrollEventAdapter scrollAdapter) {
            this.p = scrollAdapter;
        }
    }

    public final RecyclerView w;
    public final Callbacks p = new Callbacks();
    public final FakeDrag A;
    public FragmentStateAdapter adapter;
    public PageTransformer transformer;
    public int current;
    /** The page last told to the callbacks; -1 before the first. */
    public int selected = -1;
    public int offscreenLimit;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        w = new RecyclerView(context);
        w.setLayoutManager(new RecyclerView.LayoutManager() {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        });
        A = new FakeDrag(new ScrollEventAdapter(this));
        w.j(A.p);
        addView(w, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(FragmentStateAdapter pages) {
        adapter = pages;
        current = 0;
        w.setAdapter(pages);
        showPages();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setPageTransformer(PageTransformer pageTransformer) {
        transformer = pageTransformer;
        transformPages();
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = limit;
        showPages();
    }

    /** Goes to page item at once; the smooth flag is taken but pages never animate here. */
    public void b(int item, boolean smooth) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        current = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        w.scrollTo(current * w.getWidth(), 0);
        // As in AndroidX: the callbacks hear the new page before its fragment is resumed.
        dispatchSelected();
        showPages();
    }

    /**
     * Makes the fragments of the current page and of offscreenLimit pages each side, once the pager
     * has a size (so a page chosen before that is the first made).
     */
    public void showPages() {
        if (adapter == null || getMeasuredWidth() == 0 || w.getChildCount() == 0) {
            return;
        }
        int last = Math.min(w.getChildCount() - 1, current + offscreenLimit);
        for (int i = Math.max(0, current - offscreenLimit); i <= last; i++) {
            adapter.place(i, (ViewGroup) w.getChildAt(i));
        }
        adapter.select(current);
    }

    public void dispatchSelected() {
        if (current != selected && adapter != null && adapter.getItemCount() > 0) {
            selected = current;
            for (Object callback : new ArrayList<>(p.b)) {
                ((OnPageChangeCallback) callback).onPageSelected(current);
            }
        }
    }

    /** Tells the transformer each page's place: 0 on screen, -1 one page left, 1 one page right. */
    public void transformPages() {
        if (transformer == null || w.getWidth() == 0) {
            return;
        }
        for (int i = 0; i < w.getChildCount(); i++) {
            transformer.transformPage(w.getChildAt(i), i - w.getScrollX() / (float) w.getWidth());
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        showPages();
        w.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        w.layout(0, 0, r - l, b - t);
        // The first layout gives pages their width: show the current one and tell it.
        w.scrollTo(current * w.getWidth(), 0);
        transformPages();
        dispatchSelected();
    }
}
