package adrequest;

import adsinit.AdsManager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for the ad SDK's banner base view (BaseAdView): load answers on the main looper.
 */
public abstract class BannerBase extends FrameLayout {
    /** Whether the last load was filled. */
    public boolean loaded;

    public BannerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(AdRequestData request) {
        // Ignores the request, unlike the SDK.
        final boolean filled = !AdsManager.noFill;
        AdsManager.post(() -> loaded = filled);
    }
}
