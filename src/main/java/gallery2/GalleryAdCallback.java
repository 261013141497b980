/*
 * Receives the rewarded-ad load outcome for ActivityGallery: both paths clear rewardAdLoading,
 * failure clears rewardedAd, and success stores the loaded object there.
 */
package gallery2;

import ads.AdLoadError;

import com.google.android.gms.internal.ads.j31;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.talvilin.wallpaper.gallery.ActivityGallery;

public final class GalleryAdCallback extends j31 {
    public final ActivityGallery activity;

    public GalleryAdCallback(ActivityGallery activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        activity.rewardAdLoading = false;
        activity.rewardedAd = null;
    }

    @Override
    public final void onAdLoaded(Object rewardedAd) {
        activity.rewardAdLoading = false;
        // The cast throws ClassCastException if the loaded object is not a RewardedAd.
        activity.rewardedAd = (RewardedAd) rewardedAd;
    }
}
