package f;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Stands in for AppCompat's context-available listener: at onCreate it takes back the state its
 * provider (f.AppCompatStateProvider) saved.
 */
public final class AppCompatContextListener implements ComponentActivity.ContextListener {
    public final AppCompatActivity activity;
    public android.os.Bundle restored;

    public AppCompatContextListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        restored = activity.getSavedStateRegistry().consume(AppCompatActivity.STATE_KEY);
    }
}
