package f;

import android.os.Bundle;

import androidx.activity.m_2;

/**
 * Stands in for AppCompat's saved-state provider: saves its delegate's state, which is empty here as
 * this stand-in has no delegate (no night mode or theme state).
 */
public final class j_2 implements m_2.StateProvider {
    public final l_2 activity;

    public j_2(l_2 activity) {
        this.activity = activity;
    }

    @Override
    public final Bundle a() {
        return new Bundle();
    }
}
