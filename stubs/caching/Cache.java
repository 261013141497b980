package caching;

import database.DatabaseProvider;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.NavigableSet;
import java.util.TreeSet;

/**
 * Stands in for Media3's SimpleCache: each key's bytes are span files in one folder (named
 * id.position.span) and the file "index" holds each key's id and content length; both are read
 * back when a cache is made on the folder again.
 */
public final class Cache {

    /** The folders that caches use: two caches on one folder would spoil each other's index. */
    public static final HashSet<File> SHARED_STATE = new HashSet<>();

    public final File dir;
    public final SizeLimitEvictor evictor;
    /** The cached keys and their contents. */
    public final HashMap<String, CachedContent> index = new HashMap<>();
    public int nextId;

    public Cache(File dir, SizeLimitEvictor evictor, DatabaseProvider provider) {
        synchronized (SHARED_STATE) {
            // A folder is never released here, so a second cache on it always throws; SimpleCache
            // frees the folder on release().
            if (!SHARED_STATE.add(dir)) {
                throw new IllegalStateException("Another cache uses the folder " + dir);
            }
        }
        this.dir = dir;
        this.evictor = evictor;
        dir.mkdirs();
        try {
            for (String line : Files.readAllLines(new File(dir, "index").toPath())) {
                String[] fields = line.split("\t", 3);
                CachedContent content = new CachedContent(Integer.parseInt(fields[0]), fields[2]);
                content.metadata.length = Long.parseLong(fields[1]);
                index.put(content.key, content);
                nextId = Math.max(nextId, content.id + 1);
            }
        } catch (IOException e) {
            // No index yet: the cache starts empty.
        }
        for (File file : dir.listFiles()) {
            String[] name = file.getName().split("\\.");
            for (CachedContent content : index.values()) {
                if (name.length == 3 && name[0].equals(String.valueOf(content.id))) {
                    addSpan(content, new CacheSpan(content.key, Long.parseLong(name[1]), file));
                }
            }
        }
    }

    public synchronized ContentMetadata getMetadata(String key) {
        CachedContent content = index.get(key);
        return content != null ? content.metadata : new ContentMetadata();
    }

    public synchronized NavigableSet<CacheSpan> getSpans(String key) {
        CachedContent content = index.get(key);
        return content != null ? new TreeSet<>(content.spans) : new TreeSet<>();
    }

    public synchronized boolean isCached(String key, long position, long length) {
        CachedContent content = index.get(key);
        return content != null && content.getCachedLength(position, length) >= length;
    }

    public synchronized void setContentLength(String key, long length) {
        content(key).metadata.length = length;
        save();
    }

    /** The file to write the key's bytes from position into; commitFile adds it once written. */
    public synchronized File startFile(String key, long position) {
        // No lock is checked and a missing key is added; SimpleCache requires an existing key
        // whose range the caller holds from startReadWrite.
        return new File(dir, content(key).id + "." + position + ".span");
    }

    public synchronized void commitFile(String key, long position, File file) {
        CachedContent content = index.get(key);
        // A key removed while its file was written keeps nothing.
        if (content == null || file.length() == 0) {
            file.delete();
            return;
        }
        addSpan(content, new CacheSpan(key, position, file));
    }

    /** Removes the key with its content length and span files. */
    public synchronized void removeResource(String key) {
        CachedContent content = index.remove(key);
        if (content != null) {
            for (CacheSpan span : new ArrayList<>(content.spans)) {
                removeSpan(span);
            }
            save();
        }
    }

    public synchronized void removeSpan(CacheSpan span) {
        CachedContent content = index.get(span.key);
        if (content != null) {
            content.spans.remove(span);
        }
        span.file.delete();
        evictor.onSpanRemoved(span);
    }

    public void addSpan(CachedContent content, CacheSpan span) {
        content.spans.add(span);
        evictor.onSpanAdded(this, span);
    }

    public CachedContent content(String key) {
        CachedContent content = index.get(key);
        if (content == null) {
            index.put(key, content = new CachedContent(nextId++, key));
            save();
        }
        return content;
    }

    public void save() {
        StringBuilder text = new StringBuilder();
        for (CachedContent content : index.values()) {
            text.append(content.id).append('\t').append(content.metadata.length).append('\t').append(content.key).append('\n');
        }
        try {
            Files.write(new File(dir, "index").toPath(), text.toString().getBytes());
        } catch (IOException e) {
            // The cache still works for this run; only a later one loses the keys.
            e.printStackTrace();
        }
    }
}
