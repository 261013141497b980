/*
 * Holds the state shared by progress displays, such as the context, video URL, download manager
 * and progress listener, and leaves updateProgress to subclasses. Its one concrete method passes
 * from showing progress to loading the video in a gallery fragment.
 */
package video.download;

import android.content.Context;
import android.os.Handler;

import com.bumptech.glide.manager.ProgressTracker;

import gallery2.GalleryItemFragment;
import gallery2.GalleryLoadingTask;

import offline.DownloadManager;

public abstract class ProgressController {

    public Context context;
    public float progress;
    public ProgressCallback progressListener;
    public DownloadManager downloadManager;
    public String videoUrl;
    public Handler handler;
    public ProgressTracker tracker;

    public abstract void updateProgress(int i);

    // Starts the fragment's loading task for its video and shows its progress.
    public final void startProgressTimer() {
        // progressListener must be a GalleryItemFragment or this cast fails.
        GalleryItemFragment fragment = (GalleryItemFragment) progressListener;
        fragment.loadTask = new GalleryLoadingTask(fragment, fragment.getContext(), fragment.playerView, 0);
        fragment.loadTask.execute(fragment.videoUrl);
        fragment.loadTask.setShowProgress(true);
    }
}
