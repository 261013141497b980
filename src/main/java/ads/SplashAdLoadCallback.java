package ads;

import com.google.android.gms.internal.ads.j31;

import openad.AdLoader;

/**
 * The splash ad's load: keeps the loaded ad in the state, or nothing when the load failed.
 */
public final class SplashAdLoadCallback extends j31 {
    public final SplashAdState state;

    public SplashAdLoadCallback(SplashAdState state) {
        this.state = state;
    }

    @Override
    public void onAdFailedToLoad(AdLoadError error) {
        state.loading = false;
        state.ad = null;
    }

    @Override
    public void onAdLoaded(Object ad) {
        state.loading = false;
        state.ad = (AdLoader) ad;
    }
}
