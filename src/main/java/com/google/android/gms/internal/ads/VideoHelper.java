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
 * The app's video helper: plays one video on a PlayerView or a SurfaceView, a web video read
 * through the video cache, a path from its file; onFirstFrame() runs when its first frame is ready.
 */
public class VideoHelper implements VideoPlayer.Listener {

    public Context context;
    public SurfaceView surfaceView;
    public PlayerView playerView;
    /** The video it plays: a web url or a file path. */
    public String path;
    /** Whether the view shows a spinner until the first frame. */
    public boolean showProgress;
    public VideoPlayer player;

    /** The int is the merged class's case; this helper is case 0. */
    public VideoHelper(int kind) {
    }

    /**
     * Sets the player up on the view; a bare SurfaceView (the launcher's backdrop) plays the app's
     * own wallpaper.
     */
    public void prepare() {
        player = new VideoPlayer();
        player.listener = this;
        if (playerView != null) {
            playerView.setPlayer(player);
        }
        if (surfaceView != null) {
            player.setDisplay(surfaceView.getHolder());
            execute(Utils.getDefaultWallpaper(context));
        }
    }

    /** Called on the main thread when the first frame is ready. */
    public void onFirstFrame() {
    }

    /** Clean-up: the player stops for good and leaves the view. */
    public void release() {
        player.release();
        if (playerView != null) {
            playerView.setPlayer(null);
            playerView.setShowBuffering(false);
        }
    }

    public void execute(String url) {
        setSource(url);
        setActive(true);
    }

    public void setSource(String path) {
        this.path = path;
        DataSource source = new ReadSource(false);
        Uri uri = Uri.fromFile(new File(path));
        if (path.startsWith("http")) {
            uri = Uri.parse(path);
            source = new CachingSource(VideoCache.getCache(context), VideoCache.getHttpClient(context).createDataSource(),
                    new ReadSource(false), null, CacheDefaults.DEFAULT_FACTORY, 0);
        }
        player.setSource(source, uri);
    }

    public void setActive(boolean active) {
        player.setPlaying(active);
    }

    public void setShowProgress(boolean show) {
        showProgress = show;
        if (playerView != null) {
            playerView.setShowBuffering(show && !player.ready);
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
        if (playerView != null) {
            playerView.setShowBuffering(false);
        }
        onFirstFrame();
    }
}
