/*
 * Builds on first request, and keeps in static fields, the one cache, HTTP data source factory,
 * database provider and download manager used for video downloads; later calls return the stored
 * objects and ignore their context. getDownloadManager builds the other pieces it needs, so the
 * first getter called decides the context and cache directory. isFullyCached checks the cache
 * index and then the span files on disk.
 */
package video.download;

import android.content.Context;
import android.os.Environment;

import caching.Cache;
import caching.CacheSpan;
import caching.CachedContent;
import caching.ContentMetadata;
import caching.SizeLimitEvictor;

import okhttp3.ConnectionPool;

import database.DatabaseProvider;

import datasource.DataSourceFactory;

import executors.TaskExecutor;

import okhttp3.OkHttpClient;

import httpsource.HttpDataSourceFactory;

import java.io.File;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import network.ConnectionInterceptor;

import offline.DownloadManager;

import storage.StorageUtils;

public abstract class VideoCache {

    public static Cache cache;
    public static DatabaseProvider databaseProvider;
    public static DownloadManager downloadManager;
    public static HttpDataSourceFactory httpClient;
    public static int storageMode;
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, used both as the free-space threshold for choosing the
     * cache directory and as the evictor's size limit.
     */
    public static final Long minFreeSpace = ((long) 50) * 1024 * 1024;

    public static DownloadManager getDownloadManager(Context context) {
        if (downloadManager == null) {
            Object defaults = DownloadManager.DEFAULTS;
            if (databaseProvider == null) {
                databaseProvider = new DatabaseProvider(context, 0);
            }
            downloadManager = new DownloadManager(
                    context,
                    databaseProvider,
                    getCache(context),
                    getHttpClient(context),
                    new TaskExecutor(13)
            );
        }
        return downloadManager;
    }

    public static DataSourceFactory getHttpClient(Context context) {
        if (httpClient == null) {
            TimeUnit unit = TimeUnit.SECONDS;
            ConnectionPool pool = new ConnectionPool(5, 30L, unit);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(30L, unit);
            builder.readTimeout(20L, unit);
            builder.writeTimeout(20L, unit);
            builder.connectionPool(pool);
            builder.retryOnConnectionFailure(true);
            ConnectionInterceptor interceptor = new ConnectionInterceptor(context);
            builder.interceptors().add(interceptor);
            OkHttpClient client = builder.build();
            httpClient = new HttpDataSourceFactory(client);
        }
        return httpClient;
    }

    public static Cache getCache(Context context) {
        if (cache == null) {
            Object sharedState = Cache.SHARED_STATE;
            File path;
            // With internal free space at or below 50 MiB, the external cache directory is chosen
            // unless external space is also at or below 50 MiB and no more than internal; e.g.
            // internal 30 MiB with external 20 MiB stays internal (mode 2), while internal 30 MiB
            // with external 40 MiB goes external (mode 3).
            if (Environment.getDataDirectory().getFreeSpace() <= minFreeSpace) {
                if (StorageUtils.getExternalFreeSpace(context) <= minFreeSpace
                        && Environment.getDataDirectory().getFreeSpace() >= StorageUtils.getExternalFreeSpace(context)) {
                    storageMode = 2;
                    path = context.getCacheDir();
                } else {
                    storageMode = 3;
                    path = context.getExternalCacheDir();
                }
            } else {
                storageMode = 2;
                path = context.getCacheDir();
            }
            File file = new File(path, "cached_video");
            SizeLimitEvictor evictor = new SizeLimitEvictor(minFreeSpace);
            // The cache gets its own DatabaseProvider, not the one kept in databaseProvider.
            DatabaseProvider provider = new DatabaseProvider(context, 0);
            cache = new Cache(file, evictor, provider);
        }
        return cache;
    }

    public static boolean isFullyCached(Context context, String url) {
        try {
            // An IllegalArgumentException anywhere in the check is caught and the URL is reported
            // as not cached.
            long length = ContentMetadata.getContentLength(getCache(context).getMetadata(url));
            Cache cache = getCache(context);
            boolean cached = false;

            synchronized (cache) {
                CachedContent content = cache.index.get(url);
                if (content != null) {
                    // For a length of 1000, a cached length of 1000 passes and 999 fails.
                    if ((content.getCachedLength(0L, length) >= length ? 1 : 0) != 0) {
                        cached = true;
                    }
                }
            }
            if (cached) {
                Cache cache2 = getCache(context);
                TreeSet<CacheSpan> spans = (TreeSet<CacheSpan>) cache2.getSpans(url);
                boolean fullyCached = true;
                // Passing the index check is not enough: each span's file must still exist on
                // disk, and any missing one makes the result false.
                for (CacheSpan cacheSpan : spans) {
                    if (!new File(cacheSpan.file.toURI()).exists())
                        fullyCached = false;
                }
                return fullyCached;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }
}
