/*
 * Runs one of two steps for a ProgressDisplay, picked by the action number. Action 0 checks that
 * the display's storage context is an Activity that is not finishing and that the display is still
 * attached, then posts a starter with action 1 to that Activity's UI thread. Any other action
 * queues a download request for the display's video URL in the shared download manager, adds the
 * display as a listener and resumes the manager if it was paused.
 */
package video.download;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.common.collect.ImmutableList;

import offline.DownloadManager;
import offline.DownloadRequest;

public final class DownloadStarter implements Runnable {

    public final int action;
    public final ProgressDisplay task;

    public DownloadStarter(ProgressDisplay task, int i) {
        this.action = i;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        final ProgressDisplay task = this.task;
        switch (i) {
            case 0:
                if (task.storageContext == null || !(task.storageContext instanceof Activity)) {
                    return;
                }
                Activity activity = (Activity) task.storageContext;
                if (activity.isFinishing() || !task.attached) {
                    return;
                }
                // Action 1 reaches the default branch, so the download step runs on the UI thread.
                activity.runOnUiThread(new DownloadStarter(task, 1));
                return;
            default:
                Context context = task.context;
                if (!VideoCache.isFullyCached(context, task.videoUrl)) {
                    DownloadManager manager = VideoCache.getDownloadManager(context);
                    // pendingMessages is raised before every message this method sends to the
                    // manager's handler.
                    manager.pendingMessages++;
                    manager.handler.obtainMessage(8).sendToTarget();
                }
                task.downloadManager = VideoCache.getDownloadManager(context);
                ImmutableList streamKeys = ImmutableList.of();
                DownloadRequest download = new DownloadRequest(task.videoUrl, Uri.parse(task.videoUrl), null, streamKeys, null, null, null);
                DownloadManager manager = task.downloadManager;
                manager.pendingMessages++;
                manager.handler.obtainMessage(6, 0, 0, download).sendToTarget();
                manager.listeners.add(task);
                if (manager.paused) {
                    manager.paused = false;
                    manager.pendingMessages++;
                    manager.handler.obtainMessage(1, 0, 0).sendToTarget();
                    boolean changed = manager.checkState();
                    if (changed) {
                        manager.notifyState();
                    }
                }
                return;
        }
    }
}
