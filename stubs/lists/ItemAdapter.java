package lists;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Stands in for AndroidX's RecyclerView.Adapter: makes and binds item holders; `observers` are the
 * RecyclerViews showing it, rebuilt on notifyChanged().
 */
public abstract class ItemAdapter {
    public static final class Observers {
        public final ArrayList<RecyclerView> views = new ArrayList<>();

        public final void notifyChanged() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.rebuild();
            }
        }
    }

    public final Observers observers = new Observers();

    public abstract int getItemCount();

    /**
     * Abstract here; AndroidX's default returns NO_ID.
     */
    public abstract long getItemId(int position);

    public abstract void onBindViewHolder(ItemHolder holder, int position);

    public abstract ItemHolder onCreateViewHolder(RecyclerView parent);
}
