package k1;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The gallery's page transformer: neighbours are pulled in so their edges show beside the page.
 */
public final class PeekPageTransformer implements ViewPager2.PageTransformer {
    public final float translationX;

    public PeekPageTransformer(float translationX) {
        this.translationX = translationX;
    }

    @Override
    public final void transformPage(View page, float position) {
        // Position 1 (the next page) moves left by translationX and -1 moves right. The current
        // page (0) stays put.
        page.setTranslationX(-translationX * position);
    }
}
