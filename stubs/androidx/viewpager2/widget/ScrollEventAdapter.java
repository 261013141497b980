package androidx.viewpager2.widget;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Stands in for AndroidX's ScrollEventAdapter: turns scrolls of the pager's RecyclerView into page
 * callbacks and snaps to the nearest page when a drag ends.
 */
public final class ScrollEventAdapter extends RecyclerView.OnScrollListener {
    public final ViewPager2 pager;
    public boolean mFakeDragging;

    public ScrollEventAdapter(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int width = recyclerView.getWidth();
        if (width == 0) {
            return;
        }
        int x = recyclerView.getScrollX();
        for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(pager.pageChangeCallbacks)) {
            callback.onPageScrolled(x / width, x % width / (float) width, x % width);
        }
        pager.transformPages();
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(pager.pageChangeCallbacks)) {
            callback.onPageScrollStateChanged(newState);
        }
        // AndroidX snaps with a PagerSnapHelper and an animated settle; here the page is set at
        // once when the drag ends.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getWidth() > 0) {
            pager.setCurrentItem(Math.round(recyclerView.getScrollX() / (float) recyclerView.getWidth()), true);
        }
    }
}
