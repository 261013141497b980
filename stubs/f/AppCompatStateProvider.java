package f;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Stands in for AppCompat's saved-state provider: saves its delegate's state, which is empty here as
 * this stand-in has no delegate (no night mode or theme state).
 */
public final class AppCompatStateProvider implements ComponentActivity.StateProvider {
    public final AppCompatActivity activity;

    public AppCompatStateProvider(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Bundle saveState() {
        return new Bundle();
    }
}
