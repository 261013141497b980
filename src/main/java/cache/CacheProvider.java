package cache;

import data.DataOrigin;

/**
 * Provides a {@link CacheChecker} for a data origin.
 */
public interface CacheProvider {
    /**
     * May return a shared checker, so callers should not keep per-request state in it.
     */
    CacheChecker create(DataOrigin diskCacheStrategy);
}
