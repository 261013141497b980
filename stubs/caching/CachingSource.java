package caching;

import android.net.Uri;

import datasource.DataSink;
import datasource.DataSource;
import datasource.DataSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import media.UpstreamFactory;

/**
 * Stands in for Media3's CacheDataSource: reads a key from the cache's span files when the cache
 * holds all of it; otherwise from upstream, writing what it reads into the cache as one span. With
 * no upstream, a key that is not wholly cached fails to open.
 */
public final class CachingSource implements DataSource {

    public final Cache cache;
    public final DataSource upstream;
    public final DataSource cacheRead;
    public final UpstreamFactory keyFactory;
    public String key;
    /** The next byte to read, and the key's content length. */
    public long position;
    public long length;
    /** The end of the span that cacheRead has open. */
    public long spanEnd;
    public long spanStart;
    public File file;
    public FileOutputStream out;

    // The stand-in writes upstream bytes into the cache itself, so no write sink or flags are needed.
    public CachingSource(Cache cache, DataSource upstream, DataSource cacheRead, DataSink cacheWrite,
            UpstreamFactory keyFactory, int flags) {
        this.cache = cache;
        this.upstream = upstream;
        this.cacheRead = cacheRead;
        this.keyFactory = keyFactory;
    }

    @Override
    public long open(DataSpec spec) throws IOException {
        key = keyFactory.buildCacheKey(spec);
        position = spec.position;
        length = ContentMetadata.getContentLength(cache.getMetadata(key));
        spanEnd = 0;
        if (length >= 0 && cache.isCached(key, position, length - position)) {
            return length - position;
        }
        if (upstream == null) {
            throw new IOException("Not in the cache: " + key);
        }
        long remaining = upstream.open(spec);
        // Media3 keeps the cached spans and fetches only the missing ranges.
        if (position == 0) {
            // A key not wholly cached is fetched again from its start.
            cache.removeResource(key);
        }
        if (remaining >= 0) {
            cache.setContentLength(key, position + remaining);
        }
        spanStart = position;
        file = cache.startFile(key, position);
        out = new FileOutputStream(file);
        return remaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int size) throws IOException {
        if (out != null) {
            int read = upstream.read(buffer, offset, size);
            if (read > 0) {
                out.write(buffer, offset, read);
            }
            return read;
        }
        if (position >= length) {
            return -1;
        }
        if (spanEnd <= position) {
            // Opens the span that holds the next byte.
            cacheRead.close();
            for (CacheSpan span : cache.getSpans(key)) {
                if (span.position <= position && position < span.position + span.length) {
                    cacheRead.open(new DataSpec(Uri.fromFile(span.file), position - span.position, key));
                    spanEnd = span.position + span.length;
                    break;
                }
            }
            if (spanEnd <= position) {
                throw new IOException("The cache lost a span of " + key);
            }
        }
        int read = cacheRead.read(buffer, offset, (int) Math.min(size, spanEnd - position));
        if (read > 0) {
            position += read;
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        cacheRead.close();
        if (out != null) {
            out.close();
            out = null;
            upstream.close();
            cache.commitFile(key, spanStart, file);
        }
    }
}
