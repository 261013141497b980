package com.google.android.gms.internal.ads;

import adrequest.AdRequestData;

import adsinit.AdsManager;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.d_2;

/**
 * Stands in for the ad SDK's rewarded ad (RewardedAd): a(...) loads, c.n is its full-screen
 * callback, b(activity, listener) shows it and runs the listener when the reward is earned.
 */
public class op {
    public final Callbacks c = new Callbacks();

    /** The callback gets P(the op) when filled, else O(error), on the main looper. */
    public static void a(Context context, String unitId, AdRequestData request, j31 callback) {
        AdsManager.answer(callback, new op());
    }

    public void b(Activity activity, Runnable rewardListener) {
        AdsManager.show(c.n, rewardListener);
    }

    /** Holds the full-screen callback. */
    public static class Callbacks {
        public d_2 n;
    }
}
