package checking;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import cache.CacheChecker;
import cache.CacheOptions;

/**
 * Stands in for Glide's DrawableCrossFadeTransition: fades the new drawable in over the shown one
 * for size ms (diskOnly: the shown one also fades out) and shows it itself.
 */
public final class DiskCacheChecker implements CacheChecker {
    public int size;
    public boolean diskOnly;

    public DiskCacheChecker(int size) {
        this.size = size;
    }

    @Override
    public boolean isCached(Object model, CacheOptions options) {
        Drawable shown = options.getCurrentDrawable();
        TransitionDrawable fade = new TransitionDrawable(new Drawable[]{
                shown != null ? shown : new ColorDrawable(Color.TRANSPARENT), (Drawable) model});
        fade.setCrossFadeEnabled(diskOnly);
        fade.startTransition(size);
        options.setDrawable(fade);
        return true;
    }
}
