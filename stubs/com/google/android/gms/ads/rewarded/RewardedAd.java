package com.google.android.gms.ads.rewarded;

import adrequest.AdRequestData;

import adsinit.AdsManager;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.ads.j31;

/**
 * Stands in for the ad SDK's rewarded ad: a static load, its full-screen callback, and show, which
 * runs the listener when the reward is earned.
 */
public class RewardedAd {
    public d_2 callback;

    /**
     * The callback gets onAdLoaded(the RewardedAd) when filled, else onAdFailedToLoad(error), on
     * the main looper.
     */
    public static void load(Context context, String unitId, AdRequestData request, j31 callback) {
        AdsManager.answer(callback, new RewardedAd());
    }

    public void setFullScreenContentCallback(d_2 callback) {
        this.callback = callback;
    }

    public void show(Activity activity, Runnable rewardListener) {
        AdsManager.show(callback, rewardListener);
    }
}
