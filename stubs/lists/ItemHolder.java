package lists;

import android.view.View;

/** Stands in for AndroidX's RecyclerView.ViewHolder: the view of one item. */
public class ItemHolder {
    public final View itemView;

    /**
     * A null view is kept here, unlike AndroidX's ViewHolder, which throws.
     */
    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }
}
