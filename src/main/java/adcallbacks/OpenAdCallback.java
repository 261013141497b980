package adcallbacks;

import ads.AdLoadError;

import com.google.android.gms.internal.ads.j31;
import com.talvilin.wallpaper.main.ActivityMain;

import openad.AdLoader;

/**
 * Load callback; kind 2 (the only one) is the main screen's app-open ad, kept in adHolder.
 */
public final class OpenAdCallback extends j31 {
    public final int kind;
    public final ActivityMain main;

    public OpenAdCallback(int kind, ActivityMain main) {
        this.kind = kind;
        this.main = main;
    }

    @Override
    public void onAdFailedToLoad(AdLoadError error) {
        main.adHolder = null;
    }

    @Override
    public void onAdLoaded(Object ad) {
        main.adHolder = (AdLoader) ad;
    }
}
