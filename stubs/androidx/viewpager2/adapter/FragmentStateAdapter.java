package androidx.viewpager2.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import lists.ItemAdapter;
import lists.ItemHolder;

/**
 * Stands in for AndroidX's FragmentStateAdapter: each page is a frame; a page's fragment is made by
 * createFragment when the pager first shows it, and only the current page's fragment is resumed.
 */
public abstract class FragmentStateAdapter extends ItemAdapter {
    public final FragmentManager manager;
    public final HashMap<Integer, Fragment> fragments = new HashMap<>();

    public FragmentStateAdapter(FragmentActivity activity) {
        this.manager = activity.getSupportFragmentManager();
    }

    public abstract Fragment createFragment(int position);

    /**
     * Final here; in AndroidX it can be overridden, with containsItem, for pages that change.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final ItemHolder onCreateViewHolder(RecyclerView parent) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ItemHolder(frame);
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        ((ViewGroup) holder.itemView).removeAllViews();
        Fragment fragment = fragments.get(position);
        if (fragment != null && fragment.view != null && fragment.view.getParent() != null) {
            // A rebuilt list gets the fragment's view back in its new frame.
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
            ((ViewGroup) holder.itemView).addView(fragment.view);
        }
    }

    /** Makes the fragment of a page (onCreate, onCreateView, onViewCreated) into its frame, once. */
    public final void place(int position, ViewGroup frame) {
        if (!fragments.containsKey(position)) {
            Fragment fragment = createFragment(position);
            fragments.put(position, fragment);
            manager.add(fragment, frame);
        }
    }

    public final void select(int position) {
        manager.setPrimary(fragments.get(position));
    }
}
