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
 * Stands in for AndroidX's ViewPager2: full-width pages side by side in its RecyclerView. A drag of
 * the RecyclerView snaps to the nearest page when let go (through its ScrollEventAdapter),
 * setCurrentItem goes to a page; a new page is told to the page callbacks and made the adapter's
 * resumed fragment.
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

    public final RecyclerView mRecyclerView;
    public final List<OnPageChangeCallback> pageChangeCallbacks = new ArrayList<>();
    public final ScrollEventAdapter mScrollEventAdapter;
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
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new RecyclerView.LayoutManager() {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        });
        mScrollEventAdapter = new ScrollEventAdapter(this);
        mRecyclerView.addOnScrollListener(mScrollEventAdapter);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(FragmentStateAdapter pages) {
        adapter = pages;
        current = 0;
        mRecyclerView.setAdapter(pages);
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
        // Any value is taken here; ViewPager2 throws IllegalArgumentException unless the limit is
        // positive or OFFSCREEN_PAGE_LIMIT_DEFAULT.
        offscreenLimit = limit;
        showPages();
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        pageChangeCallbacks.add(callback);
    }

    /**
     * Always false here, as nothing sets the flag; ViewPager2 reports true between beginFakeDrag
     * and endFakeDrag.
     */
    public boolean isFakeDragging() {
        return mScrollEventAdapter.mFakeDragging;
    }

    /** Goes to page item at once; the smooth flag is taken but pages never animate here. */
    public void setCurrentItem(int item, boolean smooth) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        current = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        mRecyclerView.scrollTo(current * mRecyclerView.getWidth(), 0);
        // As in AndroidX: the callbacks hear the new page before its fragment is resumed.
        dispatchSelected();
        showPages();
    }

    /**
     * Makes the fragments of the current page and of offscreenLimit pages each side, once the pager
     * has a size (so a page chosen before that is the first made).
     */
    public void showPages() {
        if (adapter == null || getMeasuredWidth() == 0 || mRecyclerView.getChildCount() == 0) {
            return;
        }
        int last = Math.min(mRecyclerView.getChildCount() - 1, current + offscreenLimit);
        for (int i = Math.max(0, current - offscreenLimit); i <= last; i++) {
            adapter.place(i, (ViewGroup) mRecyclerView.getChildAt(i));
        }
        adapter.select(current);
    }

    public void dispatchSelected() {
        if (current != selected && adapter != null && adapter.getItemCount() > 0) {
            selected = current;
            for (OnPageChangeCallback callback : new ArrayList<>(pageChangeCallbacks)) {
                callback.onPageSelected(current);
            }
        }
    }

    /** Tells the transformer each page's place: 0 on screen, -1 one page left, 1 one page right. */
    public void transformPages() {
        if (transformer == null || mRecyclerView.getWidth() == 0) {
            return;
        }
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            transformer.transformPage(mRecyclerView.getChildAt(i), i - mRecyclerView.getScrollX() / (float) mRecyclerView.getWidth());
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        showPages();
        mRecyclerView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mRecyclerView.layout(0, 0, r - l, b - t);
        // The first layout gives pages their width: show the current one and tell it.
        mRecyclerView.scrollTo(current * mRecyclerView.getWidth(), 0);
        transformPages();
        dispatchSelected();
    }
}
