package com.google.android.gms.internal.ads;

import ads.AdLoadError;

/**
 * Merged base: the ad load callback (O when a load fails, P with the loaded ad) and the image
 * loader's app-module hooks; every member does nothing unless a subclass overrides it.
 */
public abstract class j31 {

    public void O(AdLoadError error) {
    }

    public void P(Object ad) {
    }
}
