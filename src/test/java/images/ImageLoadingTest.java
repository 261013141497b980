/*
 * Tests the image pipeline under Robolectric: how the cache provider picks a fade checker for each
 * data origin, the loader's cache sizes and HTTP timeouts, and a real load from the content
 * server. The load helper builds a faded request with a black placeholder thumbnail. The last test
 * polls the main looper until a cross-fade appears, checks its bitmaps, then loads again to get
 * the bitmap held in memory.
 */
package images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.ImageView;

import cache.CacheChecker;
import cache.DefaultCacheProvider;
import cache.NoopCacheChecker;

import checking.DiskCacheChecker;

import com.bumptech.glide.Glide;

import contentserver.ContentServer;

import data.DataOrigin;

import okhttp3.OkHttpClient;

import options.ImageOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import targets.ImageTarget;

import transforms.CornerTransform;
import transforms.CropTransform;

import transitions.Fades;

/**
 * Native graphics mode gives the bitmaps real pixels for getPixel to read.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {

    @Test
    public void memoryLoadsGetNoFadeOthersShareOne() {
        DefaultCacheProvider provider = new DefaultCacheProvider(500, false);
        // Memory-cache hits get the no-op checker, so nothing fades; remote and local loads share
        // one disk checker built from (500, false).
        assertSame(NoopCacheChecker.INSTANCE, provider.create(DataOrigin.MEMORY_CACHE));
        CacheChecker fade = provider.create(DataOrigin.REMOTE);
        assertSame(fade, provider.create(DataOrigin.LOCAL));
        assertEquals(500, ((DiskCacheChecker) fade).size);
        assertFalse(((DiskCacheChecker) fade).diskOnly);
    }

    @Test
    public void moduleSetsTheLoadersCachesAndTimeouts() {
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        // 10 << 20 is 10 × 1,048,576 = 10,485,760 bytes, for both the memory and the disk cache.
        assertEquals(10 << 20, glide.builder.memoryCache.maxSize());
        assertEquals(10 << 20, glide.builder.diskCacheFactory.maxSize);
        OkHttpClient client = glide.registry.network.client;
        assertEquals(60_000, client.readTimeoutMillis());
        assertEquals(30_000, client.connectTimeoutMillis());
        assertEquals(30_000, client.writeTimeoutMillis());
    }

    // Built and loaded as WallpaperAdapter and WallpaperViewHolder do.
    ImageView load(Context context, ImageOptions options) {
        ImageRequests requests = Glide.with(context);
        ImageView view = new ImageView(context);
        // The thumbnail gets the same options, so it is cropped and sized like the image.
        ImageRequest request = requests.load(System.getProperty("wallpaper.server") + "crimson.webp")
                .transition(Fades.withDuration(500)).apply(options).thumbnail(requests.load(new ColorDrawable(0xff000000)).apply(options));
        request.into(new ImageTarget(view), request);
        return view;
    }

    @Test
    public void servedImageLandsCroppedAndRoundedThenComesFromMemory() throws Exception {
        ContentServer.start();
        Context context = RuntimeEnvironment.getApplication();
        ImageOptions options = new ImageOptions().defaults()
                .transform(new CropTransform(), new CornerTransform(21)).size(360, 601);
        ImageView view = load(context, options);
        // Up to 100 polls of 50 ms, about 5 s, idling the main looper each time so posted results
        // land.
        for (int n = 0; n < 100 && !(view.getDrawable() instanceof TransitionDrawable); n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TransitionDrawable fade = (TransitionDrawable) view.getDrawable();
        Bitmap thumbnail = ((BitmapDrawable) fade.getDrawable(0)).getBitmap();
        Bitmap image = ((BitmapDrawable) fade.getDrawable(1)).getBitmap();
        // (180, 300) is the centre: 360 / 2 and 601 / 2 by integer division.
        assertEquals(Color.BLACK, thumbnail.getPixel(180, 300));
        assertEquals(360, image.getWidth());
        assertEquals(601, image.getHeight());
        // The corner rounding leaves the top-left pixel fully transparent.
        assertEquals(0, Color.alpha(image.getPixel(0, 0)));
        assertEquals(0xffdb133e, image.getPixel(180, 300));

        // The second load is served from memory, so no fade wraps it and the same Bitmap comes
        // back.
        BitmapDrawable again = (BitmapDrawable) load(context, options).getDrawable();
        assertSame(image, again.getBitmap());
    }
}
