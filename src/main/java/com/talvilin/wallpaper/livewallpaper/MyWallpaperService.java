/*
 * Supplies the wallpaper system with a new WallpaperEngine bound to this service whenever it
 * requests one.
 */
package com.talvilin.wallpaper.livewallpaper;

import android.service.wallpaper.WallpaperService;

import engine.WallpaperEngine;

public class MyWallpaperService extends WallpaperService {

    @Override
    public final Engine onCreateEngine() {
        return new WallpaperEngine(this);
    }

}
