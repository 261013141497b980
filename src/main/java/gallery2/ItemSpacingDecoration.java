/*
 * Gives each item `spacing` pixels of inset on its left and right, leaving the top and bottom
 * offsets as passed in.
 */
package gallery2;

import android.graphics.Rect;
import android.view.View;

import decoration.ItemDecorator;

public final class ItemSpacingDecoration extends ItemDecorator {
    public int spacing;

    @Override
    public final void getItemOffsets(Rect outRect, View view) {
        Rect outRect2 = outRect;
        outRect2.left = spacing;
        outRect2.right = spacing;
    }
}
