package com.bumptech.glide;

/**
 * Stands in for Glide's GlideBuilder: the caches an app module sets before the loader is made.
 */
public final class e_2 {
    /** Disk cache of fetched bytes. */
    public v4.e_2 i;
    /** Memory cache of finished bitmaps. */
    public v4.f_2 f;
}
