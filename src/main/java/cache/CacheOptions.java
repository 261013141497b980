package cache;

import android.graphics.drawable.Drawable;

/**
 * The target a checker shows a result in: the drawable shown now, and showing another.
 */
public interface CacheOptions {
    Drawable getCurrentDrawable();

    void setDrawable(Drawable drawable);
}
