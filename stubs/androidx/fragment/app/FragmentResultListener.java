package androidx.fragment.app;

import android.os.Bundle;

/** Stands in for AndroidX's FragmentResultListener: told a result sent under a key. */
public interface FragmentResultListener {
    /**
     * AndroidX passes the key first.
     */
    void onFragmentResult(Bundle result, String key);
}
