/*
 * Plays the chosen video on the wallpaper surface through a VideoHelper made for each new surface,
 * which takes its path from BaseContract.wallpaperPath and runs or pauses with the engine's
 * visibility. The engine listens to the app's preference store from onCreate until onDestroy. The
 * helper is released and set to null whenever the surface goes, so the visibility and preference
 * handlers check it for null before using it.
 */
package engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.google.android.gms.internal.ads.VideoHelper;

import storage.AppStorage;

import support.BaseContract;

/**
 * The live wallpaper: plays the chosen wallpaper's video on the wallpaper surface while visible,
 * and switches when the choice ("lw_wp") changes.
 */
public final class WallpaperEngine extends WallpaperService.Engine
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final Context context;
    public VideoHelper helper;

    public WallpaperEngine(WallpaperService service) {
        service.super();
        this.context = service;
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        AppStorage.prefs(context).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        // A fresh helper for each surface, since stop released the previous one when its surface
        // was destroyed.
        helper = new VideoHelper(0);
        helper.context = context;
        helper.prepare();
        helper.player.setDisplay(holder);
        play();
    }

    public void play() {
        helper.setSource(BaseContract.wallpaperPath(context));
        // Visibility is read now, because a surface may be created while the wallpaper is hidden.
        helper.setActive(isVisible());
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (helper != null) {
            helper.setActive(visible);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if ("lw_wp".equals(key) && helper != null) {
            play();
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        stop();
        super.onSurfaceDestroyed(holder);
    }

    public void stop() {
        if (helper != null) {
            helper.release();
        }
        // Nulled so later visibility or preference callbacks skip until a new surface brings a new
        // helper.
        helper = null;
    }

    @Override
    public void onDestroy() {
        // Unregistered before stop, so no later change of lw_wp reaches a torn-down engine.
        AppStorage.prefs(context).unregisterOnSharedPreferenceChangeListener(this);
        stop();
        super.onDestroy();
    }
}
