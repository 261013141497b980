package com.google.android.gms.internal.ads;

import ads.AdLoadError;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

/**
 * Merged base: the ad load callback and the image loader's app-module hooks; every member does
 * nothing unless a subclass overrides it.
 */
public abstract class j31 {

    /**
     * Both ad callbacks are empty here. A subclass overrides only the one it needs, and the other
     * stays a no-op.
     */
    public void onAdFailedToLoad(AdLoadError error) {
    }

    public void onAdLoaded(Object ad) {
    }

    /**
     * These are Glide's app-module hooks. Left empty, Glide keeps its default options and
     * components.
     */
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
