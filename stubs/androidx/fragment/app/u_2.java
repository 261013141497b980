package androidx.fragment.app;

import androidx.activity.m_2;

/**
 * Stands in for AndroidX's FragmentActivity: `C` is its fragment host, `C.h()` the fragment manager,
 * whose fragments are resumed after the activity resumes and paused when it pauses.
 */
public class u_2 extends m_2 {
    public final t_2 C = new t_2(this);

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
