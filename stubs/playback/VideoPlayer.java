package playback;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import datasource.DataSource;

/**
 * Stands in for Media3's ExoPlayer: plays one source at a time on a VideoRenderer thread, over and
 * over while playing, and tells its listener on the main thread when the first frame is ready.
 */
public final class VideoPlayer {

    public interface Listener {
        void onRenderedFirstFrame();
    }

    public final Handler main = new Handler(Looper.getMainLooper());
    public Listener listener;
    /** Where the frames go (a SurfaceView's, or the wallpaper's). */
    public SurfaceHolder display;
    public VideoRenderer renderer;
    public boolean playing;
    /** Whether the current source's first frame is ready. */
    public boolean ready;

    public void setDisplay(SurfaceHolder display) {
        this.display = display;
    }

    /** Stops the current source and starts rendering this one (its first frame even while paused). */
    public synchronized void setSource(DataSource source, Uri uri) {
        stop();
        // This always loops; ExoPlayer plays once unless its repeat mode is set.
        renderer = new VideoRenderer(this, source, uri);
        new Thread(renderer, "VideoRenderer").start();
    }

    public synchronized void setPlaying(boolean playing) {
        this.playing = playing;
        notifyAll();
    }

    public synchronized void release() {
        stop();
        listener = null;
    }

    public synchronized void stop() {
        renderer = null;
        ready = false;
        notifyAll();
    }

    /** For the renderer after each frame: waits while paused; false once the renderer is let go. */
    public synchronized boolean await(VideoRenderer current) throws InterruptedException {
        while (current == renderer && !playing) {
            wait();
        }
        return current == renderer;
    }

    public void firstFrame(VideoRenderer current) {
        main.post(() -> {
            synchronized (this) {
                if (current != renderer || listener == null) {
                    return;
                }
                ready = true;
            }
            listener.onRenderedFirstFrame();
        });
    }
}
