/*
 * Drives the splash launcher under Robolectric on the emulated clock of Start. One test lets the
 * splash ad load and checks the animated icon, the still backdrop, pausing and the hand-over to
 * the main screen; the other forces no ad fill and checks that the main screen still opens once
 * and that destroying the launcher cancels its pending steps. opensMainOnce holds the ending both
 * tests share.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adsinit.AdsManager;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.google.android.gms.internal.ads.VideoHelper;
import com.talvilin.wallpaper.launcher.ActivityLauncher;
import com.talvilin.wallpaper.main.ActivityMain;

import openad.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    // Runs until the launcher hands over; the main screen must open exactly once.
    static void opensMainOnce(ActivityController<ActivityLauncher> c) throws Exception {
        // Three seconds covers the rest of the 5-per-tick progress to 100 and the hand-over after
        // it.
        Start.run(3000);
        assertEquals(ActivityMain.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        // As when the ad's screen closes.
        c.pause().resume();
        Start.run(4000);
        // A second start would show here; openMain's launchedMain flag keeps the resume from
        // starting the main screen again.
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void splashShowsTheAdThenTheMainScreen() throws Exception {
        ActivityController<ActivityLauncher> c = Robolectric.buildActivity(ActivityLauncher.class).setup();
        ActivityLauncher l = c.get();
        // The video's first frame replaced the still.
        assertTrue(Start.until(() -> Start.bitmap(l.iconImage) != null && l.backgroundImage.getVisibility() == View.GONE));
        assertEquals("   Configuring...", l.loadingText.getText().toString());
        Bitmap icon = Start.bitmap(l.iconImage);
        assertEquals(l.iconImage.getWidth(), icon.getWidth());
        // A transparent corner and an opaque coloured centre show that a real drawn frame, not a
        // blank, fills the icon.
        assertEquals(0, Color.alpha(icon.getPixel(0, 0)));
        assertEquals(0xff1e88e5, icon.getPixel(48, 48));
        AdLoader ad = l.splashAd.ad;
        assertNotNull(ad);

        VideoHelper backdrop = l.videoBackground;
        c.pause();
        // Pausing must free the backdrop video's renderer.
        assertNull(backdrop.player.renderer);
        c.resume();
        assertEquals("   Loading...", l.loadingText.getText().toString());
        Start.run(1300);
        assertEquals(20, l.progressBar.getProgress());
        assertTrue(Start.until(() -> Start.bitmap(l.backgroundImage) != null));
        Bitmap still = Start.bitmap(l.backgroundImage);
        assertEquals(l.backgroundImage.getHeight(), still.getHeight());
        assertEquals(Color.BLACK, still.getPixel(0, 0));
        // The ad loaded before the pause is kept, not loaded again.
        assertSame(ad, l.splashAd.ad);
        opensMainOnce(c);
        assertTrue(l.adLoaded);
        // Once shown, the ad is no longer held by the launcher.
        assertNull(l.splashAd.ad);
    }

    @Test
    public void noFillOpensTheMainScreenAndDestroyStopsTheTimers() throws Exception {
        // Makes the stubbed ad manager answer every load with no fill; reset in finally so later
        // tests get ads again.
        AdsManager.noFill = true;
        try {
            ActivityController<ActivityLauncher> c = Robolectric.buildActivity(ActivityLauncher.class).setup();
            opensMainOnce(c);
            assertFalse(c.get().adLoaded);

            c = Robolectric.buildActivity(ActivityLauncher.class).setup();
            Start.run(500);
            // Destroyed half a second in, long before 100: onDestroy drops the handler, so no
            // queued step can open the main screen.
            c.pause().stop().destroy();
            Start.run(4000);
            assertNull(shadowOf(c.get()).getNextStartedActivity());
        } finally {
            AdsManager.noFill = false;
        }
    }
}
