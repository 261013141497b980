package gallery2;

import androidx.fragment.app.u_2;

import java.util.List;

/**
 * Adapter for gallery items in the ViewPager2.
 */
public final class GalleryPagerAdapter extends androidx.viewpager2.adapter.e_2 {
    public List items;

    public GalleryPagerAdapter(u_2 activity) {
        super(activity);
    }

    @Override
    public final int a() {
        // Throws if items was never assigned.
        return items.size();
    }
}
