package caching;

/**
 * Stands in for Media3's ContentMetadata: what the cache knows of a key, here its content length.
 */
public final class ContentMetadata {

    /** The resource's whole length in bytes; -1 while unknown. */
    public long length = -1;

    public static long getContentLength(ContentMetadata metadata) {
        return metadata.length;
    }
}
