/*
 * Drives ActivityGallery end to end over the content server. open starts it as the main grid does,
 * with the position in "lw_p" and the names in "lw_l". page hooks a page's percent text into
 * percents. until pumps the main looper while worker threads post back. countedTo100 checks that
 * the shown percents never drop. backdrop looks for a blurred image in Glide's memory cache. The
 * tests cover paging and going offline; the download, ad, save and set-wallpaper flow; the button
 * right after a swipe; the own-wallpaper state; and a save that fails.
 */
package gallery2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adsinit.AdsManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import caching.CacheSpan;
import com.talvilin.wallpaper.gallery.ActivityGallery;
import com.talvilin.wallpaper.livewallpaper.MyWallpaperService;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import playback.VideoPlayer;
import storage.AppStorage;
import support.BaseContract;
import util.Utils;
import video.download.VideoCache;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    ActivityController<ActivityGallery> gc;
    ActivityGallery g;
    /**
     * Filled by every hooked page and emptied by countedTo100, so each check sees only the
     * percents since the last one.
     */
    final List<String> percents = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Started before every test so each page has something to download.
        contentserver.ContentServer.start();
        // Each test has its own app folders, so the cache and its download manager start anew.
        VideoCache.cache = null;
        VideoCache.downloadManager = null;
    }

    @After
    public void tearDown() {
        // noFill is static, so it is reset for the next test.
        AdsManager.noFill = false;
    }

    // As the main grid opens it.
    void open(int position, String... names) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGallery.class)
                .putExtra("lw_p", position).putStringArrayListExtra("lw_l", new ArrayList<>(List.of(names)));
        // The controller is kept so tests can pause and resume the activity later.
        g = (gc = Robolectric.buildActivity(ActivityGallery.class, intent).setup()).get();
    }

    GalleryItemFragment page(int position) {
        GalleryItemFragment page = (GalleryItemFragment) g.viewPager.adapter.fragments.get(position);
        // Each call adds another watcher, so a page hooked twice would record each percent twice.
        page.downloadViews.percentText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) { percents.add(s.toString()); }
        });
        return page;
    }

    // Runs the main looper while downloads and players work on their threads.
    void until(BooleanSupplier done) throws Exception {
        // At most 300 rounds: 15 s of looper time and at least 6 s of real time.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // The final check is asserted, so a timeout fails the test.
        assertTrue(done.getAsBoolean());
    }

    // The percents shown rise to 100.
    void countedTo100() {
        int last = 0;
        // Only the part up to the first "100%" is checked. With none yet, indexOf gives -1 and the
        // sublist is empty. For example, 3%, 40%, 100% passes, but 40%, 3% fails.
        for (String p : percents.subList(0, percents.indexOf("100%") + 1)) {
            assertTrue(percents.toString(), Integer.parseInt(p.replace("%", "")) >= last);
            last = Integer.parseInt(p.replace("%", ""));
        }
        percents.clear();
    }

    boolean backdrop(String model) {
        // A match is a cache key that starts with the model followed by a space and also contains
        // "blur".
        return com.bumptech.glide.Glide.get(g).builder.memoryCache.snapshot().keySet().stream()
                .anyMatch(k -> k.startsWith(model + " ") && k.contains("blur"));
    }

    String top() {
        return g.topTextView.getText().toString();
    }

    @Test
    public void opensOnePagePerNameSwipesAndShowsNoInternet() throws Exception {
        // Without the "lw_l" list, the activity finishes during create.
        assertTrue(Robolectric.buildActivity(ActivityGallery.class, new Intent().putExtra("lw_p", 0)).create().get().isFinishing());
        String own = Utils.getDefaultWallpaper(RuntimeEnvironment.getApplication());
        // Three pages open at position 1: the own default wallpaper, gold and lime.
        open(1, own, "gold", "lime");
        assertEquals(3, g.viewPager.adapter.getItemCount());
        assertEquals(1, g.viewPager.getCurrentItem());
        GalleryItemFragment gold = page(1), ownPage = page(0);
        // Waits until gold's video is fully cached and its blurred backdrop is in memory.
        until(() -> VideoCache.isFullyCached(g, gold.videoUrl) && backdrop(config.Urls.imageBase(g) + "gold.webp"));
        g.viewPager.setCurrentItem(0, false);
        // The page left drops the cached entries; the own page counts down from its saved video.
        assertTrue(VideoCache.getCache(g).index.isEmpty());
        assertNotNull(ownPage.downloadViews.timer);
        until(() -> backdrop(own));
        GalleryItemFragment lime = page(2);
        g.viewPager.setCurrentItem(2, false);
        assertEquals(2, g.currentPosition);
        assertNull(ownPage.downloadViews.timer);
        until(() -> VideoCache.isFullyCached(g, lime.videoUrl) && backdrop(config.Urls.imageBase(g) + "lime.webp"));

        // With no active network, the CONNECTIVITY_CHANGE broadcast has to bring up the
        // no-internet layout.
        shadowOf((ConnectivityManager) g.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        g.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        until(() -> g.noInternetLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void downloadsPlaysThenAdSavesAndSetsTheWallpaper() throws Exception {
        open(0, "crimson", "azure");
        GalleryItemFragment p = page(0);
        until(() -> top().equals("Download Wallpaper"));
        assertEquals("Watch the advertising video", g.bottomTextView.getText().toString());
        // Before any download, the size shows 0.0 MB.
        assertEquals("0.0 MB", p.downloadViews.detailText.getText().toString());
        countedTo100();
        assertTrue(VideoCache.isFullyCached(g, p.videoUrl));
        VideoPlayer player = p.loadTask.player;
        assertTrue(player.ready);

        // Paused while an ad shows: the cache stays, the player stops; back, the cached video counts to 100.
        g.reportPermissionState(true);
        // Pausing drops the player's renderer but keeps the cached video.
        gc.pause();
        assertNull(player.renderer);
        assertTrue(VideoCache.isFullyCached(g, p.videoUrl));
        gc.resume();
        until(() -> top().equals("Download Wallpaper"));
        // After resume the video is already cached, so no download manager is created.
        assertNull(p.downloadViews.downloadManager);
        countedTo100();

        // The rewarded ad, then the interstitial, then the save.
        boolean[] beforeSave = {false};
        g.interstitialAd = new com.google.android.gms.ads.interstitial.InterstitialAd() {
            @Override
            public void show(Activity activity) {
                // Records the state at the moment the interstitial shows. The download is pending,
                // no task has started and no local file exists yet, so the save waits for the ad.
                beforeSave[0] = p.downloadPending && p.downloadTask == null && Utils.findLocalFile(g, p.videoUrl) == null;
                super.show(activity);
            }
        };
        g.contentLayout.performClick();
        until(() -> top().equals("Set Wallpaper"));
        assertTrue(beforeSave[0]);
        String path = AppStorage.filePath(g, "crimson.mp4");
        // The saved file must equal stubs/content/crimson.mp4 byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/content/crimson.mp4")), Files.readAllBytes(Paths.get(path)));

        // A saved video skips the download.
        gc.pause().resume();
        // This message shows right after resume, before the state is read again.
        assertEquals("Configuring wallpaper...", p.downloadViews.messageText.getText().toString());
        until(() -> top().equals("Set Wallpaper"));
        countedTo100();

        g.contentLayout.performClick();
        assertEquals(path, BaseContract.wallpaperPath(g));
        // Setting opens the system live-wallpaper chooser with the app's wallpaper service
        // preselected.
        Intent chooser = shadowOf(g).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        ComponentName service = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(new ComponentName(g, MyWallpaperService.class), service);
        // The permission lets the shadow WallpaperManager accept the component, so the next resume
        // finds the service set.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(g).setWallpaperComponent(service);
        gc.pause().resume();
        until(() -> top().equals("Your Wallpaper"));

        // Loads never overlap: asked again while loading, no second (no-fill) answer comes.
        g.rewardedAd = null;
        g.interstitialAd = null;
        g.loadRewardAd();
        g.loadOpenAd();
        AdsManager.noFill = true;
        g.loadRewardAd();
        g.loadOpenAd();
        // Runs what is due. Both ads are then set, because the first, filled loads answered and
        // the no-fill requests made during them did not start new loads.
        ShadowLooper.idleMainLooper();
        assertNotNull(g.rewardedAd);
        assertNotNull(g.interstitialAd);
    }

    @Test
    public void rightAfterASwipeTheButtonIsTheNewPages() throws Exception {
        open(0, "crimson", "azure");
        until(() -> top().equals("Download Wallpaper"));
        g.viewPager.setCurrentItem(1, false);
        // Right after the swipe the button shows "  Loading...", with two leading spaces, and is
        // disabled until the new page is ready.
        assertEquals("  Loading...", top());
        assertFalse(g.contentLayout.isEnabled());
        GalleryItemFragment azure = page(1);
        until(() -> top().equals("Download Wallpaper") && VideoCache.isFullyCached(g, azure.videoUrl));
    }

    @Test
    public void theOwnWallpaperSetReadsYourWallpaper() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // The app's own service is set as the wallpaper before opening, so the own page must read
        // "Your Wallpaper".
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, MyWallpaperService.class));
        open(0, Utils.getDefaultWallpaper(app), "gold");
        until(() -> top().equals("Your Wallpaper"));
    }

    @Test
    public void withNoAdTheLoadingDialogGoesOnToASaveThatFailsWhenASpanIsLost() throws Exception {
        AdsManager.noFill = true;
        open(0, "azure");
        GalleryItemFragment p = page(0);
        until(() -> top().equals("Download Wallpaper"));
        // Deleting every span file leaves the cache incomplete, so the later save cannot copy the
        // whole video.
        for (CacheSpan span : VideoCache.getCache(g).getSpans(p.videoUrl)) {
            span.file.delete();
        }
        assertFalse(VideoCache.isFullyCached(g, p.videoUrl));
        g.contentLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With no ad, the loading dialog closes after 3 s of looper time and the save goes on. The
        // save fails, and the toast text starts with "Save Error:" and a newline.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Save Error:\n"));
    }
}
