/*
 * Hands out a CacheChecker per data origin, using the size and diskOnly values fixed at
 * construction to configure the disk checker it creates.
 */
package cache;

import checking.DiskCacheChecker;

import data.DataOrigin;

public final class DefaultCacheProvider implements CacheProvider {
    /**
     * Null until the first non-memory origin is requested; after that this same DiskCacheChecker
     * is returned for every such origin.
     */
    public DiskCacheChecker delegate;
    public final int size;
    public final boolean diskOnly;

    public DefaultCacheProvider(int size, boolean diskOnly) {
        this.size = size;
        this.diskOnly = diskOnly;
    }

    // Memory-cache hits get the no-op checker; everything else shares one lazily created checker.
    @Override
    public final CacheChecker create(DataOrigin diskCacheStrategy) {
        if (diskCacheStrategy == DataOrigin.MEMORY_CACHE) {
            return NoopCacheChecker.INSTANCE;
        } else {
            if (delegate == null) {
                // The checker is built with argument 0 and then given this provider's size and
                // diskOnly, so every delegate returned carries those settings.
                DiskCacheChecker cacheChecker = new DiskCacheChecker(0);
                cacheChecker.size = size;
                cacheChecker.diskOnly = diskOnly;
                delegate = cacheChecker;
            }
            return delegate;
        }
    }
}
