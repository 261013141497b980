package com.bumptech.glide;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Merged base: the full-screen ad callback (all do nothing unless overridden), and the animators
 * that pulse the "more apps" icon.
 */
public abstract class d_2 {

    public d_2(int kind) {
    }

    public void onAdClicked() {
    }

    public void onAdFailedToShowFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }

    public static ObjectAnimator pulseScaleX(View view) {
        return pulse(view, "scaleX", 1.1f);
    }

    public static ObjectAnimator pulseScaleY(View view) {
        return pulse(view, "scaleY", 1.1f);
    }

    public static ObjectAnimator pulseAlpha(View view) {
        return pulse(view, "alpha", 0.7f);
    }

    // Swings the property from 1 to the given value and back, for as long as the screen lives.
    private static ObjectAnimator pulse(View view, String property, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, 1f, to);
        animator.setDuration(800L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        return animator;
    }
}
