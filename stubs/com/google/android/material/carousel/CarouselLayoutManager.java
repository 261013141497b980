package com.google.android.material.carousel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import carousel.CarouselLayoutListener;
import carousel.KeylineState;

/**
 * Stands in for Material's CarouselLayoutManager: items in one row (or column), `n` and `o` the
 * RecyclerView's width and height at the last layout, `p` the app's KeylineState for its offsets,
 * B()...E() the bottom, left, right and top paddings. A change of the view's bounds lays it out again.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;

    public final int orientation;
    public final KeylineState p;
    public int n;
    public int o;

    public CarouselLayoutManager(int orientation) {
        this.orientation = orientation;
        this.p = new KeylineState(orientation, this, orientation);
    }

    @Override
    public void attach(RecyclerView parent) {
        super.attach(parent);
        parent.addOnLayoutChangeListener(new CarouselLayoutListener(this, 0));
    }

    @Override
    public boolean canScrollHorizontally() {
        return F0();
    }

    @Override
    public int layoutChildren(RecyclerView parent) {
        n = parent.getWidth();
        o = parent.getHeight();
        return super.layoutChildren(parent);
    }

    public final boolean F0() {
        return orientation == HORIZONTAL;
    }

    public final boolean G0() {
        return recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public final int B() {
        return recyclerView.getPaddingBottom();
    }

    public final int C() {
        return recyclerView.getPaddingLeft();
    }

    public final int D() {
        return recyclerView.getPaddingRight();
    }

    public final int E() {
        return recyclerView.getPaddingTop();
    }
}
