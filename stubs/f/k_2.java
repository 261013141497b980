package f;

import android.content.Context;

import androidx.activity.m_2;

/**
 * Stands in for AppCompat's context-available listener: at onCreate it takes back the state its
 * provider (f.j_2) saved.
 */
public final class k_2 implements m_2.ContextListener {
    public final l_2 activity;
    public android.os.Bundle restored;

    public k_2(l_2 activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Context context) {
        restored = activity.r.b.consume(l_2.STATE_KEY);
    }
}
