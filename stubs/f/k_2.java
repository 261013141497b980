package f;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Stands in for AppCompat's context-available listener: at onCreate it takes back the state its
 * provider (f.j_2) saved.
 */
public final class k_2 implements ComponentActivity.ContextListener {
    public final AppCompatActivity activity;
    public android.os.Bundle restored;

    public k_2(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        restored = activity.getSavedStateRegistry().consume(AppCompatActivity.STATE_KEY);
    }
}
