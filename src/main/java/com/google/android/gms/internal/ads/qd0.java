package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceView;

import androidx.media3.ui.PlayerView;

import caching.CacheDefaults;
import caching.CachingSource;

import datasource.DataSource;
import datasource.ReadSource;

import java.io.File;

import playback.VideoPlayer;

import util.Utils;

import video.download.VideoCache;

/**
 * The app's video helper: plays one video on a PlayerView (r) or a SurfaceView (q), a web video
 * read through the video cache, a path from its file; d() runs when its first frame is ready.
 */
public class qd0 implements VideoPlayer.Listener {

    public Context p;
    public SurfaceView q;
    public PlayerView r;
    /** The video it plays: a web url or a file path. */
    public String s;
    /** Whether the view shows a spinner until the first frame. */
    public boolean n;
    public VideoPlayer player;

    /** The int is the merged class's case; this helper is case 0. */
    public qd0(int kind) {
    }

    /** Sets the player up on the view; a bare SurfaceView (the launcher's backdrop) plays the app's own wallpaper. */
    public void b() {
        player = new VideoPlayer();
        player.listener = this;
        if (r != null) {
            r.setPlayer(player);
        }
        if (q != null) {
            player.setDisplay(q.getHolder());
            execute(Utils.getDefaultWallpaper(p));
        }
    }

    /** Called on the main thread when the first frame is ready. */
    public void d() {
    }

    /** Clean-up: the player stops for good and leaves the view. */
    public void e() {
        player.release();
        if (r != null) {
            r.setPlayer(null);
            r.setShowBuffering(false);
        }
    }

    public void release() {
        e();
    }

    public void execute(String url) {
        setSource(url);
        setActive(true);
    }

    public void setSource(String path) {
        s = path;
        DataSource source = new ReadSource(false);
        Uri uri = Uri.fromFile(new File(path));
        if (path.startsWith("http")) {
            uri = Uri.parse(path);
            source = new CachingSource(VideoCache.getCache(p), VideoCache.getHttpClient(p).createDataSource(),
                    new ReadSource(false), null, CacheDefaults.DEFAULT_FACTORY, 0);
        }
        player.setSource(source, uri);
    }

    public void setActive(boolean active) {
        player.setPlaying(active);
    }

    public void setShowProgress(boolean show) {
        n = show;
        if (r != null) {
            r.setShowBuffering(show && !player.ready);
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
        if (r != null) {
            r.setShowBuffering(false);
        }
        d();
    }
}
