/*
 * On each timer tick, raises the shown progress by 5 points, capped at 100, e.g. the twentieth
 * tick from 0 reaches 100. At 100 it cancels the display's timer and, if the display is still
 * attached, starts the fragment's loading task on the UI thread.
 */
package video.download;

import android.app.Activity;

import java.util.TimerTask;

public final class ProgressTimerTask extends TimerTask {
    public final ProgressDisplay display;
    public int progressPercent = 0;

    public ProgressTimerTask(ProgressDisplay progressDisplay) {
        this.display = progressDisplay;
    }

    @Override
    public final void run() {
        int i = progressPercent + 5;
        progressPercent = i;
        if (i > 100) {
            progressPercent = 100;
        }
        if (display.attached && display.storageContext != null) {
            ((Activity) display.storageContext).runOnUiThread(() -> display.updateProgress(progressPercent));
        }
        if (progressPercent >= 100) {
            display.timer.cancel();
            if (display.attached && display.storageContext != null) {
                ((Activity) display.storageContext).runOnUiThread(() -> display.startProgressTimer());
            }
        }
    }
}
