package androidx.fragment.app;

import androidx.activity.ComponentActivity;

/**
 * Stands in for AndroidX's FragmentActivity: its fragment host and the host's fragment manager,
 * whose fragments are resumed after the activity resumes and paused when it pauses.
 */
public class FragmentActivity extends ComponentActivity {
    public final FragmentHostCallback mHost = new FragmentHostCallback(this);

    public final FragmentManager getSupportFragmentManager() {
        return mHost.mFragmentManager;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getSupportFragmentManager().setResumed(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getSupportFragmentManager().setResumed(false);
    }
}
