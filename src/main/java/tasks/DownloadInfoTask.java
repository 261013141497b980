package tasks;

import android.net.Uri;
import android.os.AsyncTask;

import caching.ContentMetadata;

import datasource.DataSource;
import datasource.DataSpec;

import java.io.IOException;
import java.util.Locale;

import video.download.ProgressDisplay;
import video.download.VideoCache;

/**
 * Finds a video's size (the cache's content length, else the server's) and shows it on the
 * display, for example "1.2 MB".
 */
public final class DownloadInfoTask extends AsyncTask<String, Void, Long> {

    public final ProgressDisplay display;

    /** The int is the merged class's case; this task is case 0. */
    public DownloadInfoTask(ProgressDisplay display, int kind) {
        this.display = display;
        // Made here on the main thread, since VideoCache's lazy set-up is not synchronized
        VideoCache.getCache(display.context);
    }

    @Override
    protected Long doInBackground(String... urls) {
        // A negative length means the cache does not know the size, so the server is asked.
        long length = ContentMetadata.getContentLength(VideoCache.getCache(display.context).getMetadata(urls[0]));
        if (length < 0) {
            DataSource source = VideoCache.getHttpClient(display.context).createDataSource();
            try {
                // open's result is taken as the length, and the source is closed without reading
                // the body.
                length = source.open(new DataSpec(Uri.parse(urls[0]), 0, null));
                source.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return length;
    }

    @Override
    protected void onPostExecute(Long length) {
        // Skips an unknown length and a display that is no longer attached.
        if (length >= 0 && display.attached) {
            // 1 MB is 1048576 bytes, so 1258291 bytes shows "1.2 MB". Locale.US keeps the decimal
            // point a dot.
            display.detailText.setText(String.format(Locale.US, "%.1f MB", length / 1048576f));
        }
    }
}
