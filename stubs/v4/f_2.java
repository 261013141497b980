package v4;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Stands in for Glide's memory cache: finished bitmaps by key, least recently used dropped past
 * the size limit (in bytes).
 */
public final class f_2 extends LruCache<String, Bitmap> {

    public f_2(long maxSize) {
        super((int) maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
