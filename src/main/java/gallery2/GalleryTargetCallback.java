/*
 * Full-screen ad callback for ActivityGallery: mode 0 tracks the rewarded ad, any other mode the
 * interstitial. Each path drops the activity's reference to that ad once it is dismissed or fails
 * to show. A dismissed rewarded ad chains to the interstitial if one is loaded, otherwise it
 * notifies the current page. Interstitial paths notify only when the current state is
 * GOT_WALLPAPER.
 */
package gallery2;

import com.talvilin.wallpaper.gallery.ActivityGallery;

public final class GalleryTargetCallback extends com.bumptech.glide.d_2 {
    public final int mode;
    public final ActivityGallery activity;

    public GalleryTargetCallback(ActivityGallery activity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {

    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        // A rewarded ad that fails to show only drops its reference, unlike dismissal, which also
        // continues the flow.
        switch (mode) {
            case 0:
                activity.rewardedAd = null;
                break;
            default:
                activity.interstitialAd = null;
                if (activity.currentImageInfo == WallpaperState.GOT_WALLPAPER) {
                    ActivityGallery.notifyCurrentPage(activity);
                }
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (mode) {
            case 0:
                activity.rewardedAd = null;
                if (activity.interstitialAd != null) {
                    activity.showInterstitialAd();
                } else {
                    ActivityGallery.notifyCurrentPage(activity);
                }
                break;
            default:
                activity.interstitialAd = null;
                if (activity.currentImageInfo == WallpaperState.GOT_WALLPAPER) {
                    ActivityGallery.notifyCurrentPage(activity);
                }
                break;
        }
    }

    @Override
    public final void onAdImpression() {

    }

    @Override
    public final void onAdShowedFullScreenContent() {

    }
}
