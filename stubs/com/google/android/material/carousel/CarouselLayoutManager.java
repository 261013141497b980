package com.google.android.material.carousel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import carousel.CarouselLayoutListener;
import carousel.KeylineState;

/**
 * Stands in for Material's CarouselLayoutManager: items in one row (or column), the RecyclerView's
 * width and height at the last layout, the app's KeylineState for its offsets, and the view's
 * paddings. A change of the view's bounds lays it out again.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;

    public final int orientation;
    public final KeylineState orientationHelper;
    public int mWidth;
    public int mHeight;

    public CarouselLayoutManager(int orientation) {
        this.orientation = orientation;
        this.orientationHelper = new KeylineState(orientation, this, orientation);
    }

    @Override
    public void attach(RecyclerView parent) {
        super.attach(parent);
        parent.addOnLayoutChangeListener(new CarouselLayoutListener(this, 0));
    }

    @Override
    public boolean canScrollHorizontally() {
        return isHorizontal();
    }

    @Override
    public int layoutChildren(RecyclerView parent) {
        mWidth = parent.getWidth();
        mHeight = parent.getHeight();
        return super.layoutChildren(parent);
    }

    public final boolean isHorizontal() {
        return orientation == HORIZONTAL;
    }

    public final boolean isLayoutRtl() {
        return recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public final int getPaddingBottom() {
        return recyclerView.getPaddingBottom();
    }

    public final int getPaddingLeft() {
        return recyclerView.getPaddingLeft();
    }

    public final int getPaddingRight() {
        return recyclerView.getPaddingRight();
    }

    public final int getPaddingTop() {
        return recyclerView.getPaddingTop();
    }
}
