package targets;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cache.CacheOptions;

/**
 * Stands in for Glide's ImageViewTarget: shows results in an ImageView.
 */
public class ImageTarget implements CacheOptions {
    public final ImageView view;

    public ImageTarget(ImageView view) {
        this.view = view;
    }

    @Override
    public Drawable getCurrentDrawable() {
        return view.getDrawable();
    }

    @Override
    public void setDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
