package caching;

import java.util.TreeSet;

/**
 * Stands in for Media3's CachedContent: one key's spans (by position) and metadata in the cache.
 */
public final class CachedContent {

    public final int id;
    public final String key;
    public final TreeSet<CacheSpan> spans = new TreeSet<>();
    public final ContentMetadata metadata = new ContentMetadata();

    public CachedContent(int id, String key) {
        this.id = id;
        this.key = key;
    }

    /** The bytes held without a gap from position on, at most length; a negative argument is refused. */
    public long getCachedLength(long position, long length) {
        if (position < 0 || length < 0) {
            throw new IllegalArgumentException("position " + position + ", length " + length);
        }
        long end = position;
        for (CacheSpan span : spans) {
            if (span.position > end) {
                break;
            }
            end = Math.max(end, span.position + span.length);
        }
        // An uncached position gives 0; Media3 returns minus the hole's length.
        return Math.min(end - position, length);
    }
}
