/*
 * Unlike AndroidX, which makes views only for the items in view and recycles them, this stub keeps
 * a child for every item and scrolls by the View's own scroll offset; after a drag there is no
 * fling and no settling state.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

import decoration.ItemDecorator;

import lists.ItemAdapter;
import lists.ItemHolder;

/**
 * Stands in for AndroidX's RecyclerView: every item of the adapter is made, bound and added as a
 * child (again on notifyChanged), placed by the layout manager with the decorations' offsets, and
 * scrolled along the manager's axis by dragging or by scrollBy/scrollTo, which scroll listeners hear.
 */
public class RecyclerView extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    /** Hears scrolls (dx, dy in pixels) and changes of the scroll state. */
    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }

    /**
     * Places the measured children; by default one after another along the scroll axis (vertical
     * unless canScrollHorizontally()).
     */
    public abstract static class LayoutManager {
        public RecyclerView recyclerView;

        public void attach(RecyclerView parent) {
            recyclerView = parent;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public void requestLayout() {
            if (recyclerView != null) {
                recyclerView.requestLayout();
            }
        }

        /** Lays out parent's children and returns the length they take along the scroll axis. */
        public int layoutChildren(RecyclerView parent) {
            boolean horizontal = canScrollHorizontally();
            int at = horizontal ? parent.getPaddingLeft() : parent.getPaddingTop();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                Rect insets = parent.insets(child);
                int left = (horizontal ? at : parent.getPaddingLeft()) + insets.left;
                int top = (horizontal ? parent.getPaddingTop() : at) + insets.top;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                at = horizontal ? child.getRight() + insets.right : child.getBottom() + insets.bottom;
            }
            return at + (horizontal ? parent.getPaddingRight() : parent.getPaddingBottom());
        }
    }

    public ItemAdapter adapter;
    public LayoutManager layoutManager;
    public boolean hasFixedSize;
    public final ArrayList<ItemHolder> holders = new ArrayList<>();
    public final ArrayList<ItemDecorator> decorations = new ArrayList<>();
    public final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    /** Length of the laid-out items along the scroll axis. */
    public int contentLength;
    public int scrollState;
    private float lastTouch;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Decorations draw in onDraw.
        setWillNotDraw(false);
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        layout.attach(this);
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * A null adapter fails here at observers, while AndroidX's setAdapter(null) takes the adapter
     * away.
     */
    public void setAdapter(ItemAdapter newAdapter) {
        if (adapter != null) {
            adapter.observers.views.remove(this);
        }
        adapter = newAdapter;
        adapter.observers.views.add(this);
        rebuild();
    }

    /**
     * The flag is only stored and changes nothing here, unlike AndroidX, where it lets adapter
     * updates skip a full relayout.
     */
    public void setHasFixedSize(boolean fixed) {
        hasFixedSize = fixed;
    }

    public void addItemDecoration(ItemDecorator decoration) {
        decorations.add(decoration);
        requestLayout();
        invalidate();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** Makes and binds a holder for every item of the adapter, in order. */
    public void rebuild() {
        removeAllViews();
        holders.clear();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ItemHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, position);
            holders.add(holder);
            addView(holder.itemView);
        }
        requestLayout();
    }

    /** The decorations' offsets around child, added up. */
    public Rect insets(View child) {
        Rect sum = new Rect();
        Rect one = new Rect();
        for (ItemDecorator decoration : decorations) {
            one.setEmpty();
            decoration.getItemOffsets(one, child);
            sum.left += one.left;
            sum.top += one.top;
            sum.right += one.right;
            sum.bottom += one.bottom;
        }
        return sum;
    }

    public boolean horizontal() {
        return layoutManager != null && layoutManager.canScrollHorizontally();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect insets = insets(child);
            LayoutParams params = child.getLayoutParams();
            child.measure(
                    getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight() + insets.left + insets.right, params.width),
                    getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom() + insets.top + insets.bottom, params.height));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        contentLength = layoutManager == null ? 0 : layoutManager.layoutChildren(this);
        // Keeps the scroll inside the (maybe shorter) new content.
        scrollTo(getScrollX(), getScrollY());
    }

    /**
     * AndroidX's RecyclerView ignores scrollTo apart from logging a warning, and never moves its
     * own scroll offset. This stub clamps the offset and applies it, so here getScrollX and
     * getScrollY carry the list's scroll.
     */
    @Override
    public void scrollTo(int x, int y) {
        int room = Math.max(0, contentLength - (horizontal() ? getWidth() : getHeight()));
        if (horizontal()) {
            super.scrollTo(Math.max(0, Math.min(x, room)), 0);
        } else {
            super.scrollTo(0, Math.max(0, Math.min(y, room)));
        }
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, x - oldX, y - oldY);
        }
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return horizontal() ? contentLength : super.computeHorizontalScrollRange();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return horizontal() ? super.computeVerticalScrollRange() : contentLength;
    }

    public void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrollStateChanged(this, state);
            }
        }
    }

    private float along(MotionEvent event) {
        return horizontal() ? event.getX() : event.getY();
    }

    // A move past the touch slop becomes a drag of the list, not a tap on an item.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouch = along(event);
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(along(event) - lastTouch) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = along(event);
                break;
            case MotionEvent.ACTION_MOVE:
                setScrollState(SCROLL_STATE_DRAGGING);
                int delta = (int) (lastTouch - along(event));
                scrollBy(horizontal() ? delta : 0, horizontal() ? 0 : delta);
                lastTouch = along(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecorator decoration : decorations) {
            decoration.onDraw(canvas, this);
        }
    }
}
