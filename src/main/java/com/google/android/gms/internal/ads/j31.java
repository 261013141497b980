package com.google.android.gms.internal.ads;

import ads.AdLoadError;

import android.content.Context;

import com.bumptech.glide.b_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.j_2;

/**
 * Merged base: the ad load callback (O when a load fails, P with the loaded ad) and the image
 * loader's app-module hooks; every member does nothing unless a subclass overrides it.
 */
public abstract class j31 {

    public void O(AdLoadError error) {
    }

    public void P(Object ad) {
    }

    public void L0(Context context, e_2 builder) {
    }

    public void X(Context context, b_2 glide, j_2 registry) {
    }
}
