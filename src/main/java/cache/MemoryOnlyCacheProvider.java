/*
 * Ignores the data origin, so any checker it returns reports every model as not cached.
 */
package cache;

import data.DataOrigin;

/**
 * Always returns {@link NoopCacheChecker#INSTANCE}.
 */
public final class MemoryOnlyCacheProvider implements CacheProvider {
    @Override
    public final CacheChecker create(DataOrigin diskCacheStrategy) {
        return NoopCacheChecker.INSTANCE;
    }
}
