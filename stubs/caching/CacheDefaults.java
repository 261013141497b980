package caching;

import media.UpstreamFactory;

/**
 * Stands in for Media3's CacheKeyFactory.DEFAULT: a request's cache key is its own key, else its uri.
 */
public final class CacheDefaults {

    public static final UpstreamFactory DEFAULT_FACTORY = spec -> spec.key != null ? spec.key : spec.uri.toString();
}
