/*
 * Exercises the main screen under Robolectric against a local content server started before each
 * test. It covers the wallpaper grid filled from the fetched list, paging to its end and opening
 * the gallery, the header's status text, more-apps link and ads, the offline banner, a chosen
 * wallpaper leading the grid and playing in the preview, and the rating survey's answers and its
 * return when due. Every test shares the controller, activity and preference store that open sets
 * up.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.WallpaperList;

import com.google.android.gms.ads.AdView;
import com.talvilin.wallpaper.bat.R;
import com.talvilin.wallpaper.gallery.ActivityGallery;
import com.talvilin.wallpaper.livewallpaper.MyWallpaperService;
import com.talvilin.wallpaper.main.ActivityMain;

import java.nio.file.Files;
import java.nio.file.Paths;

import openad.AdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import rating.RatePopup;

import storage.AppStorage;
import util.Utils;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    ActivityController<ActivityMain> c;
    ActivityMain m;
    SharedPreferences prefs;

    @Before
    public void open() throws Exception {
        // Started before the activity, since its resume fetches the list from the server.
        contentserver.ContentServer.start();
        c = Robolectric.buildActivity(ActivityMain.class).setup();
        m = c.get();
        prefs = AppStorage.prefs(m);
    }

    /**
     * Clicks the view and returns the activity it started, or null when it started none.
     */
    Intent started(View tapped) {
        tapped.performClick();
        return shadowOf(m).getNextStartedActivity();
    }

    // This app's service becomes the live wallpaper.
    ComponentName setLive() throws Exception {
        ComponentName service = new ComponentName(m, MyWallpaperService.class);
        // The permission must be granted before the component can be set; after that
        // isWallpaperSet reports true.
        shadowOf(m.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(m).setWallpaperComponent(service);
        return service;
    }

    @Test
    public void gridShowsTheServersListAndOpensTheGallery() throws Exception {
        // The empty list is fetched on resume; its arrival in "n_j51" fills the grid.
        Start.until(() -> m.listHolder.titles != null);
        WallpaperList list = m.listHolder;
        assertEquals(View.GONE, list.progressBar.getVisibility());
        RecyclerView grid = list.recyclerView;
        // A first page holds 12 names, all laid out at once.
        assertEquals(12, grid.getChildCount());
        for (int i = 0; i < 12; i++) {
            ImageView cell = grid.getChildAt(i).findViewById(R.id.activity_main_rv_iv);
            Start.until(() -> Start.bitmap(cell) != null);
            Bitmap image = Start.bitmap(cell);
            String name = (String) list.titles.get(i);
            // The grid keeps the activity's list order.
            assertEquals(m.wallpapers.get(i), name);
            byte[] served = Files.readAllBytes(Paths.get("stubs/content", name + ".webp"));
            // One served pixel is compared with its scaled place in the cell, so each cell shows
            // its own name's image.
            assertEquals(BitmapFactory.decodeByteArray(served, 0, served.length).getPixel(45, 80), image.getPixel(53, 60));
            assertEquals(list.adapter.columnWidth, image.getWidth());
            // The first three cells get their own height factors, 0.9, 1 and 0.8 of the row, later
            // ones the full row; with a 300 pixel row, cell 2 is 240 high.
            assertEquals((int) (list.adapter.rowHeight * (i < 3 ? new float[] {0.9f, 1f, 0.8f}[i] : 1f)), image.getHeight());
        }
        // A list that is there stays.
        Object shown = m.wallpapers;
        prefs.edit().putString("n_j51", "crimson").commit();
        Start.run(100);
        // A new n_j51 value does not replace a list the activity already holds.
        assertSame(shown, m.wallpapers);

        // Reaching the end makes ScrollListener add up to 12 more names; this list has only two
        // more, hence 14 cells.
        grid.scrollBy(0, grid.contentLength);
        assertEquals(14, grid.getChildCount());
        Intent gallery = started(grid.getChildAt(13));
        assertEquals(ActivityGallery.class.getName(), gallery.getComponent().getClassName());
        // lw_p carries the tapped index and lw_l the whole list of names.
        assertEquals(13, gallery.getIntExtra("lw_p", -1));
        assertEquals(shown, gallery.getStringArrayListExtra("lw_l"));
    }

    @Test
    public void aShortListShowsEachNameAndTheSpinnerStaysUntilIt() throws Exception {
        Start.until(() -> m.listHolder.titles != null);
        // Five names, fewer than a page, stored before a second activity is made.
        prefs.edit().putString("n_j51", "crimson\norange\ngold\nlime\ngreen\n").commit();
        ActivityController<ActivityMain> next = Robolectric.buildActivity(ActivityMain.class).create();
        WallpaperList list = next.get().listHolder;
        // After create alone the spinner shows; it goes once the list is shown on resume.
        assertEquals(View.VISIBLE, list.progressBar.getVisibility());
        next.start().resume().visible();
        assertEquals(View.GONE, list.progressBar.getVisibility());
        assertEquals(5, list.recyclerView.getChildCount());
        for (int i = 0; i < 5; i++) {
            ImageView cell = list.recyclerView.getChildAt(i).findViewById(R.id.activity_main_rv_iv);
            assertTrue(Start.until(() -> Start.bitmap(cell) != null));
        }
    }

    @Test
    public void headerAdsAndConnectivity() throws Exception {
        assertEquals("Set Wallpaper", m.statusText.getText().toString());
        // The icon swells and fades; frames come only as the clock runs.
        ShadowChoreographer.setPaused(true);
        View more = Robolectric.buildActivity(ActivityMain.class).setup().get().findViewById(R.id.activity_main_more_apps);
        Start.run(400);
        // After 0.4 s the icon is mid-animation: larger than normal and partly transparent.
        assertTrue(more.getScaleX() > 1f && more.getAlpha() < 1f);
        more = m.findViewById(R.id.activity_main_more_apps);
        // More apps opens the store page for this package.
        assertEquals("market://details?id=" + m.getPackageName(), started(more).getDataString());
        assertTrue(((AdView) m.findViewById(R.id.activity_main_av)).loaded);
        AdLoader ad = m.adHolder;
        assertNotNull(ad);

        ComponentName service = setLive();
        c.pause().resume();
        Start.run(100);
        // A resume keeps the ad already loaded instead of loading another.
        assertSame(ad, m.adHolder);
        // With this service live, the status text changes and a tap opens the system chooser
        // preset to it.
        assertEquals("Your Wallpaper", m.statusText.getText().toString());
        Intent chooser = started(m.statusText);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(service, chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // No active network plus a connectivity broadcast brings up the offline view.
        shadowOf(m.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        m.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Start.run(100);
        assertEquals(View.VISIBLE, m.noInternetView.getVisibility());
    }

    @Test
    public void anotherWallpaperLeadsTheGridAndPlaysInThePreview() throws Exception {
        Start.until(() -> m.listHolder.titles != null);
        String own = Utils.getDefaultWallpaper(m);
        // With no lw_wp stored the preview plays the bundled video.
        assertEquals(own, m.playerHelper.path);
        String other = AppStorage.filePath(m, "crimson.mp4");
        // The chosen video must exist at its saved path before it is picked.
        Files.copy(Paths.get("stubs/content/crimson.mp4"), Paths.get(other));
        prefs.edit().putString("lw_wp", other).commit();
        // A full restart so the activity rereads lw_wp.
        c.pause().stop().restart().start().resume();
        assertEquals(other, m.playerHelper.path);
        assertTrue(Start.until(() -> m.playerView.player.ready));
        WallpaperList list = m.listHolder;
        // A chosen wallpaper other than the own one is put first in both titles and urls, so the
        // page shows 13 cells.
        assertEquals(own, list.titles.get(0));
        assertEquals(own, list.urls.get(0));
        assertEquals(13, list.recyclerView.getChildCount());

        // Back to the own wallpaper: its entry leaves the grid and the server's first name leads
        // again with 12 cells.
        prefs.edit().remove("lw_wp").commit();
        c.pause().resume();
        assertEquals("crimson", list.titles.get(0));
        assertEquals("crimson", list.urls.get(0));
        assertEquals(12, list.recyclerView.getChildCount());
    }

    @Test
    public void ratingSurveyKeepsEachAnswerAndComesBackWhenDue() throws Exception {
        setLive();
        // yes, no, later, cancel
        for (int i = 0; i < 4; i++) {
            // Each round turns the survey on with a long-past later day, so it is due at the next
            // resume.
            prefs.edit().putBoolean("v1_rs", true).putInt("v1_rlds", -100).commit();
            c.pause().resume();
            RatePopup survey = m.rateDialog;
            assertTrue(survey.dialog.isShowing());
            if (i < 3) {
                // Only yes starts an activity, the store page.
                assertEquals(i == 0, started(new View[] {survey.yesButton, survey.noButton, survey.laterButton}[i]) != null);
            } else {
                survey.dialog.cancel();
            }
            Start.run(100);
            assertFalse(survey.dialog.isShowing());
            // Yes and no turn the survey off; later and cancel keep it on and store today's day
            // count, 0 on the first day.
            assertEquals(i >= 2, prefs.getBoolean("v1_rs", true));
            assertEquals(i >= 2 ? 0 : -100, prefs.getInt("v1_rlds", 0));
            // Turned off, or not before the next day.
            c.pause().resume();
            // The next resume shows nothing: off after yes or no, and not due again the same day
            // after later or cancel.
            assertNull(m.rateDialog.dialog);
        }
        // Moving the first use one day back makes the day count 1, past the stored 0, so the
        // survey is shown again.
        prefs.edit().putLong("v1_fu", System.currentTimeMillis() - 86400000L).commit();
        c.pause().resume();
        assertTrue(m.rateDialog.dialog.isShowing());
    }
}
