package video.download;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import collect.ArrayBackedList;
import collect.FixedList;
import collect.ListCursor;

import java.util.concurrent.CopyOnWriteArraySet;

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
                // Action 0 only hops to the UI thread, and only while the activity is alive and
                // the display is still attached; otherwise nothing starts.
                if (task.storageContext == null || !(task.storageContext instanceof Activity)) {
                    return;
                }
                Activity activity = (Activity) task.storageContext;
                if (activity.isFinishing() || !task.attached) {
                    return;
                }
                activity.runOnUiThread(new DownloadStarter(task, 1));
                return;
            default:
                Context context = task.context;
                // Message 8 is posted only when the video is not already fully cached.
                if (!VideoCache.isFullyCached(context, task.videoUrl)) {
                    DownloadManager manager = VideoCache.getDownloadManager(context);
                    // Each message posted to the manager's handler is counted in pendingMessages
                    // first, keeping the count in step with the queue.
                    manager.pendingMessages++;
                    manager.handler.obtainMessage(8).sendToTarget();
                }
                task.downloadManager = VideoCache.getDownloadManager(context);
                Uri parse = Uri.parse(task.videoUrl);
                String str = task.videoUrl;
                ListCursor emptyCursor = FixedList.EMPTY_CURSOR;
                ArrayBackedList streamKeys = ArrayBackedList.EMPTY;
                // The URL serves as both request id and URI, with no stream keys, so the whole
                // resource is downloaded.
                DownloadRequest download = new DownloadRequest(str, parse, null, streamKeys, null, null, null);
                DownloadManager manager1 = task.downloadManager;
                manager1.pendingMessages++;
                manager1.handler.obtainMessage(6, 0, 0, download).sendToTarget();
                DownloadManager manager2 = task.downloadManager;
                manager2.getClass();
                // The display is registered as a listener after the request is queued, so it
                // receives later progress events for it.
                manager2.listeners.add(task);
                DownloadManager manager3 = task.downloadManager;
                // A paused manager is resumed here, and listeners are notified only if checkState
                // reports a change.
                if (manager3.paused) {
                    manager3.paused = false;
                    manager3.pendingMessages++;
                    manager3.handler.obtainMessage(1, 0, 0).sendToTarget();
                    boolean changed = manager3.checkState();
                    for (ProgressController controller : (CopyOnWriteArraySet<ProgressController>) manager3.listeners) {
                        controller.getClass();
                    }
                    if (changed) {
                        manager3.notifyState();
                    }
                }
                return;
        }
    }
}
