/*
 * Shared checker that answers false for any model and options, alongside a shared
 * MemoryOnlyCacheProvider whose create() returns this same INSTANCE.
 */
package cache;

/**
 * Checker that always reports {@code false}.
 */
public final class NoopCacheChecker implements CacheChecker {

    public static final NoopCacheChecker INSTANCE = new NoopCacheChecker();
    public static final MemoryOnlyCacheProvider NOOP_PROVIDER = new MemoryOnlyCacheProvider();

    @Override
    public final boolean isCached(Object model, CacheOptions options) {
        return false;
    }
}
