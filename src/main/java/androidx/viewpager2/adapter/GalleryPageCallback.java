package androidx.viewpager2.adapter;

import androidx.viewpager2.widget.ViewPager2;

import com.talvilin.wallpaper.gallery.ActivityGallery;

/**
 * Page changes: 2 the gallery's pager.
 */
public final class GalleryPageCallback extends ViewPager2.OnPageChangeCallback {
    public final int type;
    public final ActivityGallery gallery;

    public GalleryPageCallback(int type, ActivityGallery gallery) {
        this.type = type;
        this.gallery = gallery;
    }

    @Override
    public final void onPageSelected(int position) {
        gallery.currentPosition = position;
        gallery.loadImage();
        // The pages hear the new position, with no ad showing.
        gallery.reportPermissionState(false);
    }
}
