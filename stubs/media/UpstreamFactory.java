package media;

import datasource.DataSpec;

/**
 * Stands in for Media3's CacheKeyFactory (the first commit names it so): how a caching source
 * keys a request in the cache.
 */
public interface UpstreamFactory {

    String buildCacheKey(DataSpec spec);
}
