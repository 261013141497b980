package ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.j31;
import com.talvilin.wallpaper.gallery.ActivityGallery;

/**
 * Load callback; kind 1 (the only one) is the gallery's interstitial.
 */
public final class AdLoadCallback extends j31 {
    public final int kind;
    public final ActivityGallery gallery;

    public AdLoadCallback(int kind, ActivityGallery gallery) {
        this.kind = kind;
        this.gallery = gallery;
    }

    @Override
    public void onAdFailedToLoad(AdLoadError error) {
        // Cleared on failure too, so a later load can be tried.
        gallery.interstitialAdLoading = false;
        gallery.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(Object ad) {
        gallery.interstitialAdLoading = false;
        gallery.interstitialAd = (InterstitialAd) ad;
    }
}
