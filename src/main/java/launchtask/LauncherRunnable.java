package launchtask;

import ads.SplashAdState;

import android.content.Intent;

import com.talvilin.wallpaper.launcher.ActivityLauncher;
import com.talvilin.wallpaper.main.ActivityMain;

/**
 * The launcher's timed steps: 0 a progress tick toward 100, 1 the ad time-out, 2 a retry (is the
 * splash ad still loading?). At 100 the loaded splash ad is shown and the main screen opens after
 * it, or at once without one.
 */
public final class LauncherRunnable implements Runnable {
    public final ActivityLauncher launcher;
    public final int kind;

    public LauncherRunnable(ActivityLauncher launcher, int kind) {
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        ActivityLauncher launcher = this.launcher;
        // onDestroy drops the handler; nothing runs after it.
        if (launcher.timerHandler == null) {
            return;
        }
        switch (kind) {
            case 0:
                // Adds 5 per tick, with ticks 100 ms apart: 0 to 100 takes 20 ticks, about 2 s.
                launcher.progress = Math.min(100, launcher.progress + 5);
                launcher.progressBar.setProgress(launcher.progress);
                if (launcher.progress < 100) {
                    // Reposts itself until 100. Reaching 100 ends the ticking.
                    launcher.timerHandler.postDelayed(this, 100L);
                    return;
                }
                // An ad still loading at 100 gets 3 s more.
                launcher.timerHandler.postDelayed(launcher.adTimeoutRunnable, 3000L);
                // Falls through to the first check.
            case 2:
                SplashAdState splashAd = launcher.splashAd;
                if (splashAd != null && splashAd.loading) {
                    launcher.timerHandler.postDelayed(launcher.retryRunnable, 250L);
                    return;
                }
                if (splashAd != null && splashAd.ad != null) {
                    // Clears the pending ticks and the 3 s time-out, so neither opens the main
                    // screen under the ad.
                    launcher.timerHandler.removeCallbacksAndMessages(null);
                    // adShown set first: a resume after the ad opens the main screen too.
                    launcher.adShown = true;
                    launcher.adLoaded = true;
                    // The state becomes the ad's callback and keeps the launcher to return to.
                    splashAd.showing = true;
                    splashAd.launcher = launcher;
                    splashAd.ad.callback = splashAd;
                    splashAd.ad.show(launcher);
                    return;
                }
                openMain(launcher);
                break;
            // Kind 1, the time-out, gives up on the ad and opens the main screen.
            default:
                openMain(launcher);
                break;
        }
    }

    /** Opens the main screen once, as ActivityLauncher.onResume does when adShown is set. */
    public static void openMain(ActivityLauncher launcher) {
        // The handler is null after onDestroy. The flags below are still set.
        if (launcher.timerHandler != null) {
            launcher.timerHandler.removeCallbacksAndMessages(null);
        }
        launcher.adShown = true;
        // launchedMain guards the start, so a second call (the time-out after a tick, or a resume)
        // does nothing.
        if (!launcher.launchedMain) {
            launcher.launchedMain = true;
            // A finishing launcher starts nothing, but launchedMain stays set.
            if (!launcher.isFinishing()) {
                launcher.startActivity(new Intent(launcher, ActivityMain.class));
                launcher.finish();
            }
        }
    }
}
