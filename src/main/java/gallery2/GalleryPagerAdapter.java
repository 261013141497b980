package gallery2;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * Adapter for gallery items in the ViewPager2.
 */
public final class GalleryPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public List items;

    public GalleryPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public final int getItemCount() {
        // Throws if items was never assigned.
        return items.size();
    }

    @Override
    public final GalleryItemFragment createFragment(int position) {
        // The page's position and name, read back in the fragment's onCreate().
        Bundle arguments = new Bundle();
        arguments.putInt("fo0", position);
        arguments.putString("fo1", (String) items.get(position));
        GalleryItemFragment fragment = new GalleryItemFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
