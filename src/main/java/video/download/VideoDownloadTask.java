/*
 * Copies a video that is already fully cached into a file in the download directory on a
 * background thread, then reports to the gallery fragment. downloadVideo reads the whole URL
 * through a caching source teed into a FileDataSink. onPostExecute clears the fragment's download
 * task and either posts a set-wallpaper result for its position or shows an error toast.
 */
package video.download;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import caching.Cache;
import caching.CacheDefaults;
import caching.CachingSource;
import caching.ContentMetadata;

import datasource.DataSpec;
import datasource.ReadSource;
import datasource.TeeSource;

import gallery2.GalleryItemFragment;
import gallery2.WallpaperState;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import media.UpstreamFactory;

import storage.StorageUtils;

public final class VideoDownloadTask extends AsyncTask<Void, Void, Boolean> {

    public Context context;
    public DownloadCallback callback;
    public String url;

    public final void downloadVideo() throws IOException {
        // The file name is the text after the URL's last slash, e.g. "a/b/clip.mp4" gives
        // "clip.mp4"; with no slash, lastIndexOf gives -1 and the whole URL is used.
        String localSrc = this.url.substring(this.url.lastIndexOf('/') + 1);
        Uri uri = Uri.parse(this.url);
        DataSpec dataSpec = new DataSpec(uri, 0L, 1, null, Collections.emptyMap(), 0L, -1L, null, 0, null);
        UpstreamFactory upstreamFactory = CacheDefaults.DEFAULT_FACTORY;
        Context context = this.context;

        Cache cache = VideoCache.getCache(context);
        cache.getClass();
        ReadSource cacheReadDataSourceFactory = new ReadSource(false);
        CachingSource cacheDataSource
                = new CachingSource(cache, null, cacheReadDataSourceFactory, null, upstreamFactory, 0);

        File path = StorageUtils.getDownloadDir(context);
        File videoFile = new File(path, localSrc);
        FileDataSink download = new FileDataSink();
        download.file = videoFile;
        TeeSource source = new TeeSource(cacheDataSource, download);

        byte[] bytes = new byte[1024];
        source.open(dataSpec);
        try {
            // Reading through the tee copies the cached video into the file.
            while (source.read(bytes, 0, 1024) != -1) {

            }
        } finally {
            // Runs in finally so the source is closed even when a read throws.
            source.close();
        }
    }

    @Override
    public final Boolean doInBackground(Void[] ps) {
        // Only a fully cached video is copied; otherwise, or on an IOException, the result is
        // false.
        boolean fullyCached = VideoCache.isFullyCached(this.context, this.url);
        if (fullyCached) {
            try {
                downloadVideo();
                return Boolean.TRUE;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return Boolean.FALSE;
    }

    @Override
    public final void onPostExecute(Boolean bool) {
        Boolean success = bool;
        DownloadCallback callback = this.callback;
        if (callback != null) {
            if (success) {
                GalleryItemFragment fragment = (GalleryItemFragment) callback;
                // callback must be a GalleryItemFragment with a downloadTask set, or this step
                // throws.
                fragment.downloadTask.cancel(true);
                fragment.downloadTask = null;

                Bundle bundle = new Bundle();
                bundle.putInt("ag_kp", fragment.position);
                bundle.putSerializable("ag_ke", WallpaperState.SET_WALLPAPER);

                // A listener registered under this key on the parent fragment manager receives the
                // position and the SET_WALLPAPER state.
                fragment.getParentFragmentManager().setFragmentResult(bundle, "ag_rk");
            } else {
                long free = Environment.getDataDirectory().getFreeSpace();
                Context context = this.context;
                String url = this.url;

                Cache cache = VideoCache.getCache(context);
                long size = ContentMetadata.getContentLength(cache.getMetadata(url));
                String str = "Save Error:\nNo Internal Memory";
                // An unknown error is reported only when free internal space exceeds 1.5 times the
                // cached content length; e.g. for 100 MB, more than 150 MB must be free.
                if (free > size * 1.5f) {
                    str = "Save Error:\nUnknown Error";
                }
                Toast.makeText(context, str, 1).show();

                GalleryItemFragment fragment = (GalleryItemFragment) callback;
                fragment.downloadTask.cancel(true);
                fragment.downloadTask = null;
            }
        }
    }
}
