package androidx.activity.result;

import android.content.Intent;

/** Stands in for AndroidX's ActivityResult: the result code and the data an activity returned. */
public final class ActivityResult {
    public final Intent data;
    public final int resultCode;

    /**
     * AndroidX takes resultCode first.
     */
    public ActivityResult(Intent data, int resultCode) {
        this.data = data;
        this.resultCode = resultCode;
    }
}
