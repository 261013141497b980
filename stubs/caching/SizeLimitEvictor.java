package caching;

import java.util.LinkedHashSet;

/**
 * Stands in for Media3's LeastRecentlyUsedCacheEvictor: keeps the cache under a byte limit by
 * removing the oldest spans first.
 */
public final class SizeLimitEvictor {

    public final long maxBytes;
    public final LinkedHashSet<CacheSpan> spans = new LinkedHashSet<>();
    public long size;

    public SizeLimitEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    public void onSpanAdded(Cache cache, CacheSpan span) {
        // Adding order only; Media3 also reorders spans on touch.
        spans.add(span);
        size += span.length;
        // The newest span stays even when it alone is over the limit.
        while (size > maxBytes && spans.size() > 1) {
            cache.removeSpan(spans.iterator().next());
        }
    }

    public void onSpanRemoved(CacheSpan span) {
        if (spans.remove(span)) {
            size -= span.length;
        }
    }
}
