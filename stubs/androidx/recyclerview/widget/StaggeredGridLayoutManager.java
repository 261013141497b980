package androidx.recyclerview.widget;

import android.graphics.Rect;
import android.view.View;

/**
 * Stands in for AndroidX's StaggeredGridLayoutManager, fixed at 3 vertical columns: each item goes
 * under the shortest column.
 */
public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    /**
     * AndroidX takes the span count and orientation in its constructor; here both are fixed.
     */
    public static final int SPANS = 3;

    @Override
    public int layoutChildren(RecyclerView parent) {
        int[] ends = new int[SPANS];
        int columnWidth = (parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight()) / SPANS;
        int bottom = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int span = 0;
            for (int s = 1; s < SPANS; s++) {
                if (ends[s] < ends[span]) {
                    span = s;
                }
            }
            Rect insets = parent.insets(child);
            int left = parent.getPaddingLeft() + span * columnWidth + insets.left;
            int top = parent.getPaddingTop() + ends[span] + insets.top;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            ends[span] += insets.top + child.getMeasuredHeight() + insets.bottom;
            bottom = Math.max(bottom, ends[span]);
        }
        return parent.getPaddingTop() + bottom + parent.getPaddingBottom();
    }
}
