package gallery2;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

/**
 * Forwards the result to GalleryItemFragment.
 */
public final class FragmentResultForwarder implements FragmentResultListener {
    /**
     * Kept but not read; every result goes to the same target handler.
     */
    public final int index;
    public final GalleryItemFragment target;

    public FragmentResultForwarder(GalleryItemFragment target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onFragmentResult(Bundle result, String requestKey) {
        // Argument order passes the bundle first, matching the target's onFragmentResult(result, requestKey).
        target.onFragmentResult(result, requestKey);
    }
}
