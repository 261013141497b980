package com.bumptech.glide.load.engine.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Stands in for Glide's LruResourceCache, its memory cache: finished bitmaps by key, least recently used dropped past
 * the size limit (in bytes).
 */
public final class LruResourceCache extends LruCache<String, Bitmap> {

    public LruResourceCache(long maxSize) {
        super((int) maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Glide counts allocation size instead.
        return value.getByteCount();
    }
}
