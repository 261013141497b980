/*
 * Contract for asking whether a model is already cached under the given options.
 */
package cache;

public interface CacheChecker {
    boolean isCached(Object model, CacheOptions options);
}
