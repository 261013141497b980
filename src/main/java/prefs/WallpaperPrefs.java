package prefs;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;

import com.talvilin.wallpaper.livewallpaper.MyWallpaperService;

import config.Urls;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import storage.AppStorage;

public final class WallpaperPrefs {

    /**
     * One shared client, so calls reuse its connection pool and threads.
     */
    public static final OkHttpClient client = new OkHttpClient();

    /** Whether this app's wallpaper service is the active live wallpaper. */
    public static boolean isWallpaperSet(Context context) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // Null info means no live wallpaper is set. Comparing the component checks that the live
        // one is this app's service.
        return info != null && info.getComponent().equals(new ComponentName(context, MyWallpaperService.class));
    }

    /** Fetches the list (one name per line) into "n_j51" in the background. */
    public static void reloadWallpapers(Context context) {
        // The base is read here, so a missing setting fails on the caller's thread.
        Request request = new Request.Builder().url(Urls.imageBase(context) + "list").build();
        // Uses the application context, so the thread holds no activity.
        Context appContext = context.getApplicationContext();
        new Thread(() -> {
            try (Response response = client.newCall(request).execute()) {
                // A failed status leaves the stored list unchanged.
                if (response.isSuccessful()) {
                    // The body is stored whole. WallpaperStore.load splits it into lines.
                    AppStorage.prefs(appContext).edit().putString("n_j51", response.body().string()).apply();
                }
            } catch (IOException e) {
                // Offline: the list stays empty and the next resume tries again.
                e.printStackTrace();
            }
        }).start();
    }

    /** Whole days since the first use that a8.FirstUse.record recorded under "v1_fu". */
    public static int dayCount(Context context) {
        long now = System.currentTimeMillis();
        // A missing record reads as now, giving 0. Integer division floors, so 36 hours ago gives
        // 1.
        return (int) ((now - AppStorage.prefs(context).getLong("v1_fu", now)) / 86400000L);
    }
}
