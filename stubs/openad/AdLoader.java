package openad;

import adrequest.AdRequestData;

import adsinit.AdsManager;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.ads.j31;

/**
 * Stands in for the ad SDK's app-open ad (AppOpenAd): a static load, its full-screen callback
 * and show.
 */
public class AdLoader {
    public d_2 callback;

    /**
     * The callback gets onAdLoaded(the AdLoader) when filled, else onAdFailedToLoad(error), on
     * the main looper.
     */
    public static void load(Context context, String unitId, AdRequestData request, j31 callback) {
        AdsManager.answer(callback, new AdLoader());
    }

    public void show(Activity activity) {
        // The activity is ignored here; AppOpenAd shows over it.
        AdsManager.show(callback, null);
    }
}
