package com.google.android.gms.internal.ads;

import ads.AdLoadError;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

/**
 * Merged base: the ad load callback (O when a load fails, P with the loaded ad) and the image
 * loader's app-module hooks; every member does nothing unless a subclass overrides it.
 */
public abstract class j31 {

    public void O(AdLoadError error) {
    }

    public void P(Object ad) {
    }

    public void L0(Context context, GlideBuilder builder) {
    }

    public void X(Context context, Glide glide, Registry registry) {
    }
}
