package transitions;

import cache.DefaultCacheProvider;

/**
 * Stands in for Glide's DrawableTransitionOptions: a cross-fade of N ms, made by the app's
 * DefaultCacheProvider (no fade for memory-cache loads).
 */
public final class Fades {
    public final DefaultCacheProvider provider;

    public Fades(DefaultCacheProvider provider) {
        this.provider = provider;
    }

    public static Fades withDuration(int millis) {
        return new Fades(new DefaultCacheProvider(millis, false));
    }
}
