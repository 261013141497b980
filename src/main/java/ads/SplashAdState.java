package ads;

import com.bumptech.glide.d_2;
import com.talvilin.wallpaper.launcher.ActivityLauncher;

import launchtask.LauncherRunnable;

import openad.AdLoader;

/**
 * The launcher's app-open ad: the loaded ad, whether a load or a show is under way, and the
 * ad's full-screen callback.
 */
public final class SplashAdState extends d_2 {
    public AdLoader ad;
    public boolean loading;
    public boolean showing;
    /** The launcher showing the ad; set when it is shown. */
    public ActivityLauncher launcher;

    public SplashAdState() {
        super(0);
    }

    @Override
    public void onAdFailedToShowFullScreenContent() {
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A shown ad is used up; the main screen opens after it.
        ad = null;
        showing = false;
        LauncherRunnable.openMain(launcher);
    }
}
