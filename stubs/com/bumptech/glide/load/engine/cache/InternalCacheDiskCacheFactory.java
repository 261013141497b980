package com.bumptech.glide.load.engine.cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.UUID;

/**
 * Stands in for Glide's InternalCacheDiskCacheFactory and the disk cache it makes: bytes by key in
 * a folder of the app's cache directory, the oldest files dropped past the size limit.
 */
public final class InternalCacheDiskCacheFactory {
    public final File folder;
    public final long maxSize;

    public InternalCacheDiskCacheFactory(Context context, long maxSize) {
        this.folder = new File(context.getCacheDir(), "image_manager_disk_cache");
        this.maxSize = maxSize;
    }

    File file(String key) {
        return new File(folder, UUID.nameUUIDFromBytes(key.getBytes()).toString());
    }

    public synchronized byte[] get(String key) throws IOException {
        File file = file(key);
        return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }

    public synchronized void put(String key, byte[] bytes) throws IOException {
        folder.mkdirs();
        Files.write(file(key).toPath(), bytes);
        File[] files = folder.listFiles();
        // Oldest write goes first; reads never refresh a file, unlike Glide's LRU disk cache.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (int n = 0; total > maxSize; n++) {
            total -= files[n].length();
            files[n].delete();
        }
    }
}
