package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for AndroidX's Fragment: its arguments, its host, `mCalled` set by each lifecycle call;
 * the lifecycle (create, create view, view created, resume, pause) is driven by the FragmentManager.
 */
public class Fragment {
    Bundle mArguments;
    public FragmentHostCallback mHost;
    public boolean mCalled;
    /** The view onCreateView made, and whether the fragment is resumed now. */
    public View view;
    public boolean resumed;

    public final Bundle getArguments() {
        return mArguments;
    }

    public final void setArguments(Bundle arguments) {
        mArguments = arguments;
    }

    public final Context getContext() {
        return mHost == null ? null : mHost.mActivity;
    }

    public final FragmentManager getParentFragmentManager() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return mHost.mFragmentManager;
    }

    public void onCreate(Bundle savedInstanceState) {
        // Nothing here checks mCalled; AndroidX throws SuperNotCalledException when a subclass
        // skips super.
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onViewCreated(View view) {
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }
}
