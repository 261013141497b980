package androidx.fragment.app;

import androidx.activity.ComponentActivity;

/**
 * Stands in for AndroidX's FragmentActivity: `C` is its fragment host, `C.h()` the fragment manager,
 * whose fragments are resumed after the activity resumes and paused when it pauses.
 */
public class FragmentActivity extends ComponentActivity {
    public final FragmentHostCallback C = new FragmentHostCallback(this);

    @Override
    protected void onPostResume() {
        super.onPostResume();
        C.h().setResumed(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        C.h().setResumed(false);
    }
}
