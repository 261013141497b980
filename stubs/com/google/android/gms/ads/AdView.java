package com.google.android.gms.ads;

import adrequest.BannerBase;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stands in for the ad SDK's banner view (AdView), inflated from the main layout.
 */
public final class AdView extends BannerBase {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
