package caching;

import java.io.File;

/**
 * Stands in for Media3's CacheSpan: the bytes of one key from position on, held in one file.
 */
public final class CacheSpan implements Comparable<CacheSpan> {

    public final String key;
    public final long position;
    public final long length;
    public final File file;

    public CacheSpan(String key, long position, File file) {
        this.key = key;
        this.position = position;
        this.length = file.length();
        this.file = file;
    }

    @Override
    public int compareTo(CacheSpan other) {
        return position != other.position ? Long.compare(position, other.position) : file.compareTo(other.file);
    }
}
