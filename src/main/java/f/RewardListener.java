package f;

import com.talvilin.wallpaper.gallery.ActivityGallery;

/**
 * Reward listener; kind 25 (the only one) is the gallery's rewarded ad. The reward needs no
 * bookkeeping: the save follows when the ad is dismissed
 * (GalleryTargetCallback.onAdDismissedFullScreenContent).
 */
public final class RewardListener implements Runnable {
    public final int kind;
    public final ActivityGallery gallery;

    public RewardListener(int kind, ActivityGallery gallery) {
        this.kind = kind;
        this.gallery = gallery;
    }

    @Override
    public void run() {
    }
}
