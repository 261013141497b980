package com.google.android.gms.ads.interstitial;

import adrequest.AdRequestData;

import adsinit.AdsManager;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.ads.j31;

/**
 * Stands in for the ad SDK's interstitial ad (InterstitialAd): a(...) loads, b sets its
 * full-screen callback, c(activity) shows it.
 */
public class InterstitialAd {
    public d_2 callback;

    /** The callback gets P(the InterstitialAd) when filled, else O(error), on the main looper. */
    public static void a(Context context, String unitId, AdRequestData request, j31 callback) {
        AdsManager.answer(callback, new InterstitialAd());
    }

    public void b(d_2 callback) {
        this.callback = callback;
    }

    public void c(Activity activity) {
        AdsManager.show(callback, null);
    }
}
