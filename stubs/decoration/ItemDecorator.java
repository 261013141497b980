package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands in for AndroidX's RecyclerView.ItemDecoration: space around each item, and drawing under
 * the items.
 */
public abstract class ItemDecorator {
    public void getItemOffsets(Rect outRect, View view) {
    }

    public void onDraw(Canvas canvas, RecyclerView parent) {
    }
}
