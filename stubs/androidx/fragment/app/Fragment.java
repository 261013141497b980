package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for AndroidX's Fragment: `s` its arguments, `F` its host (`F.t` the activity), `P` set
 * by each lifecycle call; lifecycle `u` create, `v` create view, `F(View)` view created, `B` resume,
 * `A` pause, driven by the FragmentManager.
 */
public class Fragment {
    public Bundle s;
    public FragmentHostCallback F;
    public boolean P;
    /** The view `v` made, and whether the fragment is resumed now. */
    public View view;
    public boolean resumed;

    public final Context k() {
        return F == null ? null : F.t;
    }

    public final FragmentManager m() {
        if (F == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return F.h();
    }

    public void u(Bundle savedInstanceState) {
        P = true;
    }

    public View v(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void F(View view) {
    }

    public void B() {
        P = true;
    }

    public void A() {
        P = true;
    }
}
