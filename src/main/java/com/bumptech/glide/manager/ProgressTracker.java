package com.bumptech.glide.manager;

import video.download.ProgressDisplay;

/**
 * The gallery display's progress tracker: the download manager tells it each download's percent;
 * it shows its display's own video's percent while attached and, at 100, stops listening and
 * starts the video.
 */
public final class ProgressTracker {

    public final ProgressDisplay display;

    public ProgressTracker(ProgressDisplay display) {
        this.display = display;
    }

    public void onProgress(String key, int percent) {
        if (!display.attached || !key.equals(display.videoUrl)) {
            return;
        }
        display.progress = percent;
        display.updateProgress(percent);
        if (percent == 100) {
            display.downloadManager.listeners.remove(display);
            display.startProgressTimer();
        }
    }
}
