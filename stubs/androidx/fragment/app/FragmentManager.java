package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stands in for AndroidX's FragmentManager: adds fragments (running their create steps), resumes
 * only the primary fragment while the activity is resumed, and passes fragment results: a result
 * goes to the listener set for its key, or waits for one.
 */
public final class FragmentManager {
    public final FragmentHostCallback host;
    public final ArrayList<Fragment> added = new ArrayList<>();
    public final HashMap<String, FragmentResultListener> listeners = new HashMap<>();
    public final HashMap<String, Bundle> pending = new HashMap<>();
    public Fragment primary;
    public boolean resumed;

    public FragmentManager(FragmentHostCallback host) {
        this.host = host;
    }

    /** Creates the fragment and its view inside container: onCreate, onCreateView, onViewCreated. */
    public final void add(Fragment fragment, ViewGroup container) {
        fragment.mHost = host;
        added.add(fragment);
        fragment.onCreate(null);
        fragment.view = fragment.onCreateView(LayoutInflater.from(host.mActivity), container);
        if (fragment.view != null) {
            container.addView(fragment.view);
            fragment.onViewCreated(fragment.view);
        }
    }

    /** The one fragment that may be resumed (the current page). */
    public final void setPrimary(Fragment fragment) {
        primary = fragment;
        update();
    }

    public final void setResumed(boolean activityResumed) {
        resumed = activityResumed;
        update();
    }

    // Pauses first, so a page is paused before the next one resumes.
    private void update() {
        for (Fragment fragment : new ArrayList<>(added)) {
            if (fragment.resumed && !(resumed && fragment == primary)) {
                fragment.resumed = false;
                fragment.onPause();
            }
        }
        if (resumed && primary != null && !primary.resumed && primary.view != null) {
            primary.resumed = true;
            primary.onResume();
        }
    }

    /** Sets the listener for key (replacing an earlier one) and hands it a result that waited. */
    public final void setFragmentResultListener(String key, Object owner, FragmentResultListener listener) {
        // The owner is ignored; AndroidX delivers only while the owner is started and drops the
        // listener when it is destroyed.
        listeners.put(key, listener);
        Bundle result = pending.remove(key);
        if (result != null) {
            listener.onFragmentResult(result, key);
        }
    }

    public final void setFragmentResult(Bundle result, String key) {
        FragmentResultListener listener = listeners.get(key);
        if (listener == null) {
            // Kept until a listener is set for the key; a newer result replaces it.
            pending.put(key, result);
        } else {
            listener.onFragmentResult(result, key);
        }
    }
}
