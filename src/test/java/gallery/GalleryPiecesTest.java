/*
 * Small checks on gallery helpers. IntentResultContract passes its intent through and wraps the
 * result. Each GalleryDownloadListener constructor makes a different target. A video read through
 * a CachingSource can be saved by VideoDownloadTask to the path Utils.findLocalFile looks in.
 * Urls.imageBase fails with a message naming the setting when WallpaperStore.baseUrl is null.
 */
package gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import accessibility.ModernNodeProvider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

import caching.CacheDefaults;
import caching.CachingSource;

import config.Urls;

import contentserver.ContentServer;

import data.WallpaperStore;

import datasource.DataSpec;
import datasource.ReadSource;

import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.connection.RealConnectionPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import storage.AppStorage;

import util.Utils;

import video.download.VideoCache;
import video.download.VideoDownloadTask;

@RunWith(RobolectricTestRunner.class)
public class GalleryPiecesTest {

    @Test
    public void contractPassesTheIntentAndWrapsTheResult() {
        IntentResultContract contract = new IntentResultContract();
        Intent intent = new Intent("pick");
        // The same intent object comes back, not a copy.
        assertSame(intent, contract.createIntent(new ComponentActivity(), intent));
        // The result code and the intent come back inside one ActivityResult.
        ActivityResult result = (ActivityResult) contract.parseResult(intent, 7);
        assertSame(intent, result.data);
        assertEquals(7, result.resultCode);
        // A null activity makes createIntent throw a NullPointerException.
        assertThrows(NullPointerException.class, () -> contract.createIntent(null, intent));
    }

    @Test
    public void otherConstructorsMakeTheirTargets() {
        // The no-argument constructor's target is an empty LinkedHashSet.
        assertEquals(new LinkedHashSet<>(), new GalleryDownloadListener().target);
        RealConnectionPool pool = (RealConnectionPool) new GalleryDownloadListener(7, TimeUnit.SECONDS).target;
        // 7 seconds is 7,000,000,000 nanoseconds, which is beyond int range, hence the long
        // literal.
        assertEquals(7_000_000_000L, (long) ReflectionHelpers.getField(pool, "keepAliveDurationNs"));
        GalleryDownloadListener listener = new GalleryDownloadListener(1);
        // The argument 1 gives a ModernNodeProvider owned by the listener itself, and the argument
        // 2 gives no target.
        assertSame(listener, ((ModernNodeProvider) listener.target).owner);
        assertNull(new GalleryDownloadListener(2).target);
    }

    @Test
    public void savedVideoIsWhereBothLook() throws Exception {
        ContentServer.start();
        // VideoCache.cache is static, so it is cleared to make getCache build a cache for this
        // test's app folders.
        VideoCache.cache = null;
        Context context = RuntimeEnvironment.getApplication();
        String url = Urls.videoBase + "azure.mp4";
        // The page's player fills the cache as it reads the video; saving copies from there.
        CachingSource source = new CachingSource(VideoCache.getCache(context),
                VideoCache.getHttpClient(context).createDataSource(), new ReadSource(false), null,
                CacheDefaults.DEFAULT_FACTORY, 0);
        source.open(new DataSpec(Uri.parse(url), 0, null));
        // Reads to the end (-1) in 512-byte chunks, so the whole video passes through the cache.
        while (source.read(new byte[512], 0, 512) != -1) {
        }
        source.close();
        VideoDownloadTask task = new VideoDownloadTask();
        task.context = context;
        task.url = url;
        // doInBackground runs on the test thread here, so the save has finished when it returns.
        assertTrue(task.doInBackground(null));
        assertEquals(AppStorage.filePath(context, "azure.mp4"), Utils.findLocalFile(context, url).getPath());
    }

    @Test
    public void withoutTheSettingTheBaseFailsNamingIt() {
        // baseUrl is static and shared with other tests, so it is restored in finally even when
        // the assertion fails.
        String base = WallpaperStore.baseUrl;
        WallpaperStore.baseUrl = null;
        try {
            Exception e = assertThrows(IllegalStateException.class,
                    () -> Urls.imageBase(RuntimeEnvironment.getApplication()));
            assertTrue(e.getMessage().contains("wallpaper.server"));
        } finally {
            WallpaperStore.baseUrl = base;
        }
    }
}
