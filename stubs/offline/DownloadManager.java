package offline;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import caching.Cache;
import caching.CacheDefaults;
import caching.CachingSource;

import database.DatabaseProvider;

import datasource.DataSourceFactory;
import datasource.DataSpec;
import datasource.ReadSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

import video.download.ProgressController;

/**
 * Stands in for Media3's DownloadManager: downloads its requests into the cache, DEFAULTS at a
 * time, each on the executor, and tells its listeners (the gallery's progress displays, through
 * their trackers) the percent done on the main thread. Callers count each message they post to
 * handler in pendingMessages; the handler runs on its own thread and takes 8 (remove all downloads
 * with their cached data), 6 (add the DownloadRequest in obj) and 1 (arg1 0: resume, else pause).
 * A new manager is paused.
 */
public final class DownloadManager {

    /** Downloads that run at the same time. */
    public static final int DEFAULTS = 1;

    public final Cache cache;
    public final DataSourceFactory upstream;
    public final Executor executor;
    public final Handler handler;
    public final Handler main = new Handler(Looper.getMainLooper());
    public final CopyOnWriteArraySet<ProgressController> listeners = new CopyOnWriteArraySet<>();
    /** The last percent done of each download, by cache key (main thread). */
    public final HashMap<String, Integer> percents = new HashMap<>();
    /** Downloads in order, the first DEFAULTS running (handler thread). */
    public final ArrayList<Download> downloads = new ArrayList<>();
    public int pendingMessages;
    public boolean paused = true;
    /** What checkState last saw of paused. */
    public boolean waiting = true;
    /** paused as the handler thread has it. */
    public boolean stopped = true;

    /**
     * The context and database are ignored, so nothing outlives the manager; Media3 keeps its
     * downloads in the database.
     */
    public DownloadManager(Context context, DatabaseProvider databaseProvider, Cache cache,
            DataSourceFactory upstream, Executor executor) {
        this.cache = cache;
        this.upstream = upstream;
        this.executor = executor;
        HandlerThread thread = new HandlerThread("DownloadManager");
        thread.start();
        handler = new Handler(thread.getLooper(), this::handleMessage);
    }

    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 8:
                for (Download download : downloads) {
                    download.removed = true;
                    cache.removeResource(download.key);
                }
                downloads.clear();
                main.post(percents::clear);
                break;
            case 6:
                downloads.add(new Download((DownloadRequest) message.obj));
                break;
            case 1:
                stopped = message.arg1 != 0;
                break;
            default:
                // 0: a download ended; the manager posts it itself, uncounted.
                downloads.remove(message.obj);
                return true;
        }
        main.post(() -> pendingMessages--);
        // One download at a time here; Media3's default allows three in parallel.
        for (int i = 0; !stopped && i < Math.min(DEFAULTS, downloads.size()); i++) {
            Download download = downloads.get(i);
            if (!download.started) {
                download.started = true;
                executor.execute(download);
            }
        }
        return true;
    }

    /** Whether paused changed since the last check. */
    public boolean checkState() {
        boolean changed = waiting != paused;
        waiting = paused;
        return changed;
    }

    /** Tells every listener the last percent of every download. */
    public void notifyState() {
        for (ProgressController listener : listeners) {
            for (Map.Entry<String, Integer> entry : percents.entrySet()) {
                // Media3's listeners get no progress calls; they read progress from each Download.
                listener.tracker.onProgress(entry.getKey(), entry.getValue());
            }
        }
    }

    public final class Download implements Runnable {

        public final DownloadRequest request;
        public final String key;
        public boolean started;
        public volatile boolean removed;

        public Download(DownloadRequest request) {
            this.request = request;
            this.key = request.customCacheKey != null ? request.customCacheKey : request.uri.toString();
        }

        @Override
        public void run() {
            CachingSource source = new CachingSource(cache, upstream.createDataSource(), new ReadSource(false), null,
                    CacheDefaults.DEFAULT_FACTORY, 0);
            try {
                try {
                    long length = source.open(new DataSpec(request.uri, 0, key));
                    byte[] buffer = new byte[16384];
                    long done = 0;
                    int told = -1;
                    int read;
                    while (!removed && (read = source.read(buffer, 0, buffer.length)) != -1) {
                        done += read;
                        int percent = length > 0 ? (int) (done * 100 / length) : 0;
                        if (percent != told) {
                            told = percent;
                            main.post(() -> {
                                percents.put(key, percent);
                                notifyState();
                            });
                        }
                    }
                } finally {
                    source.close();
                }
            } catch (IOException e) {
                // The download stops; its listeners keep the last percent they were told.
                e.printStackTrace();
            }
            handler.obtainMessage(0, this).sendToTarget();
        }
    }
}
