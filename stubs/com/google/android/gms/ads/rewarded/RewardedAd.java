package com.google.android.gms.ads.rewarded;

import adrequest.AdRequestData;

import adsinit.AdsManager;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.ads.j31;

/**
 * Stands in for the ad SDK's rewarded ad (RewardedAd): a(...) loads, c.n is its full-screen
 * callback, b(activity, listener) shows it and runs the listener when the reward is earned.
 */
public class RewardedAd {
    public final Callbacks c = new Callbacks();

    /** The callback gets P(the RewardedAd) when filled, else O(error), on the main looper. */
    public static void a(Context context, String unitId, AdRequestData request, j31 callback) {
        AdsManager.answer(callback, new RewardedAd());
    }

    public void b(Activity activity, Runnable rewardListener) {
        AdsManager.show(c.n, rewardListener);
    }

    /** Holds the full-screen callback. */
    public static class Callbacks {
        public d_2 n;
    }
}
