/*
 * Drives the wallpaper service's engine through its lifecycle under Robolectric. Creating the
 * engine and its surface binds the video player to the holder with the default wallpaper. Showing
 * the engine starts playback, and a change to the lw_wp preference switches the video. Hiding
 * pauses playback, and destroy releases the helper so later preference changes are ignored.
 */
package livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.talvilin.wallpaper.livewallpaper.MyWallpaperService;

import engine.WallpaperEngine;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import playback.VideoPlayer;

import storage.AppStorage;

import util.Utils;

@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {

    // As the system reports it: isVisible() first, then the callback.
    void show(WallpaperEngine engine, boolean visible) {
        // Sets the private mReportedVisible field by reflection so isVisible() already agrees when
        // onVisibilityChanged runs.
        ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mReportedVisible", visible);
        engine.onVisibilityChanged(visible);
    }

    @Test
    public void enginePlaysTheChosenVideoWhileVisible() throws Exception {
        MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        WallpaperEngine engine = (WallpaperEngine) service.onCreateEngine();
        // Each onCreateEngine call yields a new engine.
        assertNotSame(engine, service.onCreateEngine());
        SurfaceHolder holder = new SurfaceView(service).getHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        VideoPlayer player = engine.helper.player;
        assertSame(holder, player.display);
        assertEquals(Utils.getDefaultWallpaper(service), player.renderer.uri.getPath());
        assertFalse(player.playing);

        show(engine, true);
        // Waits up to 50 × 40 ms = 2 s, idling the main looper each time, for the player to become
        // ready.
        for (int n = 0; n < 50 && !player.ready; n++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(player.playing && player.ready);

        String chosen = AppStorage.filePath(service, "azure.mp4");
        // Copies the playing file to azure.mp4 in app storage so the chosen path points at a real
        // video; committing lw_wp and idling lets the preference change reach the engine.
        Files.copy(Paths.get(player.renderer.uri.getPath()), Paths.get(chosen));
        AppStorage.prefs(service).edit().putString("lw_wp", chosen).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(chosen, player.renderer.uri.getPath());
        assertTrue(player.playing);

        show(engine, false);
        assertFalse(player.playing);

        engine.onDestroy();
        assertNull(engine.helper);
        assertNull(player.renderer);
        assertNull(player.listener);
        // Changing the preference after destroy must not recreate the helper.
        AppStorage.prefs(service).edit().putString("lw_wp", Utils.getDefaultWallpaper(service)).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(engine.helper);
    }
}
