/*
 * Drives video playback for one of two owners chosen by mode: 0 means a GalleryItemFragment with a
 * PlayerView, 1 an ActivityLauncher with a SurfaceView. Both constructors set the context, view, a
 * null path and showProgress false before calling prepare(). On the first frame it hides the
 * owner's placeholder image and updates its UI, and on release it restores the fragment's image
 * before delegating.
 */
package gallery2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import androidx.media3.ui.PlayerView;

import com.google.android.gms.internal.ads.VideoHelper;
import com.talvilin.wallpaper.launcher.ActivityLauncher;

import util.Utils;

import video.download.ProgressDisplay;
import video.download.VideoCache;

public final class GalleryLoadingTask extends VideoHelper {
    /**
     * Cast by mode in onFirstFrame and release, so a mode that does not match the owner's type
     * throws ClassCastException.
     */
    public final Object owner;
    public final int mode;

    /**
     * Any mode value can be passed in, but onFirstFrame() only handles 0 and 1; other values do nothing.
     */
    public GalleryLoadingTask(Object owner, Context context, PlayerView playerView, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
        this.context = context;
        this.playerView = playerView;
        path = null;
        showProgress = false;
        // The inherited fields are set before prepare() so it sees the chosen view and settings.
        prepare();
    }

    public GalleryLoadingTask(ActivityLauncher la, Context context, SurfaceView surfaceView) {
        super(0);
        // Fixed to 1 so the owner is always treated as an ActivityLauncher.
        mode = 1;
        this.owner = la;
        this.context = context;
        this.surfaceView = surfaceView;
        path = null;
        showProgress = false;
        prepare();
    }

    @Override
    public final void onFirstFrame() {
        switch (mode) {
            // The video now covers the page, so the placeholder and download indicator are hidden.
            case 0: {
                GalleryItemFragment fragment = (GalleryItemFragment) owner;
                fragment.imageView.setVisibility(View.GONE);
                ProgressDisplay downloadViews = fragment.downloadViews;
                downloadViews.percentText.setText("0%");
                downloadViews.progressBar.setProgress(0);
                downloadViews.view.setVisibility(View.GONE);
                Bundle messageBundle = new Bundle();
                messageBundle.putInt("ag_kp", fragment.position);
                // State sent is SET_WALLPAPER for a local file, otherwise GOT_WALLPAPER if fully
                // cached; when neither holds the bundle carries only the position.
                if (Utils.findLocalFile(fragment.getContext(), fragment.videoUrl) != null) {
                    messageBundle.putSerializable("ag_ke", WallpaperState.SET_WALLPAPER);
                } else if (VideoCache.isFullyCached(fragment.getContext(), fragment.videoUrl)) {
                    messageBundle.putSerializable("ag_ke", WallpaperState.GOT_WALLPAPER);
                }
                fragment.getParentFragmentManager().setFragmentResult(messageBundle, "ag_rk");
                break;
            }
            // Launcher: hides the background, fades in the loading layout, shows italic
            // configuring text and resets progress to 0.
            case 1: {
                ActivityLauncher launcher = (ActivityLauncher) this.owner;
                launcher.backgroundImage.setVisibility(View.GONE);
                ActivityLauncher.fadeInLoadingLayout(launcher);
                launcher.loadingText.setText("   Configuring...");
                launcher.loadingText.setTypeface(null, Typeface.ITALIC);
                launcher.progress = 0;
                // Pending timer messages are removed before posting so only one progressRunnable
                // chain runs.
                launcher.timerHandler.removeCallbacksAndMessages(null);
                launcher.timerHandler.post(launcher.progressRunnable);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void release() {
        // Mode 0 makes the fragment's image visible again before the player is released; other
        // modes only release.
        switch (mode) {
            case 0:
                GalleryItemFragment fragment = (GalleryItemFragment) owner;
                fragment.imageView.setVisibility(View.VISIBLE);
                super.release();
                break;
            default:
                super.release();
        }
    }
}
