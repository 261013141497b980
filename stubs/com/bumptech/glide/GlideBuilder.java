package com.bumptech.glide;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

/**
 * Stands in for Glide's GlideBuilder: the caches an app module sets before the loader is made.
 */
public final class GlideBuilder {
    /** Disk cache of fetched bytes. */
    public InternalCacheDiskCacheFactory diskCacheFactory;
    /** Memory cache of finished bitmaps. */
    public LruResourceCache memoryCache;

    public GlideBuilder setDiskCache(InternalCacheDiskCacheFactory factory) {
        diskCacheFactory = factory;
        return this;
    }

    public GlideBuilder setMemoryCache(LruResourceCache cache) {
        memoryCache = cache;
        return this;
    }
}
