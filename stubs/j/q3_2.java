package j;

import android.app.Activity;

/**
 * Stands in for the ad SDK's per-activity helper that the gallery makes; it only holds the
 * activity.
 */
public class q3_2 {
    public final Activity activity;

    public q3_2(Activity activity) {
        this.activity = activity;
    }
}
