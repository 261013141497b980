package com.bumptech.glide;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

/**
 * Stands in for Glide's GlideBuilder: the caches an app module sets before the loader is made.
 */
public final class GlideBuilder {
    /** Disk cache of fetched bytes. */
    public InternalCacheDiskCacheFactory i;
    /** Memory cache of finished bitmaps. */
    public LruResourceCache f;
}
