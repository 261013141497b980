/*
 * Uses the caller's Intent as the launch intent unchanged and wraps the returned Intent and code
 * in an ActivityResult.
 */
package gallery;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import support.BaseContract;

import util.AppUtils;

public final class IntentResultContract extends BaseContract {
    @Override
    public final Intent createIntent(ComponentActivity context, Object input) {
        AppUtils.checkNotNull(context, "context");
        // Input that is not an Intent fails this cast with a ClassCastException.
        return (Intent) input;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        return new androidx.activity.result.ActivityResult(intent, resultCode);
    }
}
