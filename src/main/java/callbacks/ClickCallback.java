package callbacks;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talvilin.wallpaper.gallery.ActivityGallery;
import com.talvilin.wallpaper.livewallpaper.MyWallpaperService;

import gallery2.WallpaperState;

import storage.AppStorage;

import util.Utils;

/**
 * Taps: 4 the gallery's content, 5 the main screen's "Set Wallpaper", 6 "more apps".
 */
public final class ClickCallback implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = (Activity) target;
        switch (type) {
            case 4: {
                ActivityGallery gallery = (ActivityGallery) target;
                if (gallery.currentImageInfo == WallpaperState.GOT_WALLPAPER) {
                    // The rewarded ad first; the save follows when it closes.
                    ActivityGallery.showLoadingOrRewardAd(gallery);
                } else if (gallery.currentImageInfo == WallpaperState.SET_WALLPAPER) {
                    String name = (String) gallery.imagePaths.get(gallery.currentPosition);
                    // The own entry is already a path; others were saved under their name.
                    String path = name.equals(Utils.getDefaultWallpaper(gallery)) ? name : AppStorage.filePath(gallery, name + ".mp4");
                    AppStorage.prefs(gallery).edit().putString("lw_wp", path).apply();
                    openChooser(gallery);
                }
                break;
            }
            case 5:
                openChooser(activity);
                break;
            case 6:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                break;
            default:
                break;
        }
    }

    /** The system's live-wallpaper chooser, opened on this app's wallpaper service. */
    public static void openChooser(Activity activity) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, MyWallpaperService.class));
        activity.startActivity(intent);
    }
}
