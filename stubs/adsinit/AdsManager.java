package adsinit;

import ads.AdLoadError;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.ads.j31;

/**
 * Stands in for the Google Mobile Ads SDK's entry point (MobileAds): its start-up, and how the
 * stand-in ads answer a load and play a full-screen ad. Everything answers on the main looper.
 */
public final class AdsManager {
    private static final AdsManager INSTANCE = new AdsManager();

    /** Set only by a test's own call: later loads answer no-fill. Loads are filled by default. */
    public static boolean noFill;

    public static AdsManager instance() {
        return INSTANCE;
    }

    /** Starts the SDK; the listener (may be null) hears that it is ready. */
    public void initialize(Context context, Runnable listener) {
        if (listener != null) {
            post(listener);
        }
    }

    /** Answers a load: the ad when filled, else a no-fill error. */
    public static void answer(j31 callback, Object ad) {
        final boolean filled = !noFill;
        post(() -> {
            if (filled) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(new AdLoadError(3, "No fill."));
            }
        });
    }

    /** Plays a full-screen ad: showed, the reward listener if any, then dismissed. */
    public static void show(d_2 callback, Runnable reward) {
        // Runs showed, reward and dismissed at once, unlike the SDK, which waits on the user.
        post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (reward != null) {
                reward.run();
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
