/*
 * Holds a single Object target whose type depends on the constructor: a given object, an empty
 * LinkedHashSet, an OkHttp connection pool, an accessibility node provider, or nothing.
 * onFragmentResult expects target to be an ActivityGallery and the bundle to carry a page index
 * under ag_kp and a WallpaperState under ag_ke. It updates that gallery's action area and
 * pendingCount. The other methods return fixed values.
 */
package gallery;

import accessibility.LegacyNodeProvider;
import accessibility.ModernNodeProvider;
import accessibility.NodeInfo;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentResultListener;

import com.talvilin.wallpaper.gallery.ActivityGallery;

import gallery2.WallpaperState;

import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnectionPool;

import prefs.WallpaperPrefs;

import storage.AppStorage;

import support.BaseContract;

import util.AppUtils;
import util.Utils;

public class GalleryDownloadListener implements FragmentResultListener {

    /**
     * Untyped; onFragmentResult casts it to ActivityGallery, so that path works only when the
     * single-argument constructor received a gallery.
     */
    public Object target;

    public GalleryDownloadListener(Object target) {
        this.target = target;
    }

    public GalleryDownloadListener() {
        target = new LinkedHashSet<>();
    }

    public GalleryDownloadListener(long timeout, TimeUnit timeUnit) {
        AppUtils.checkNotNull(timeUnit, "timeUnit");

        // In OkHttp this pool keeps up to 5 idle connections, each evicted after the given
        // keep-alive duration.
        RealConnectionPool executor = new RealConnectionPool(TaskRunner.INSTANCE, 5, timeout, timeUnit);

        target = executor;
    }

    public GalleryDownloadListener(int mode) {
        // Mode 2 leaves target null; any other mode picks ModernNodeProvider from API 26 upward
        // and LegacyNodeProvider below it.
        if (mode != 2) {
            target = Build.VERSION.SDK_INT >= 26 ? new ModernNodeProvider(this) : new LegacyNodeProvider(this);
        }
    }

    public GalleryDownloadListener(String key, int first, int second) {
    }

    @Override
    public void onFragmentResult(Bundle data, String key) {
        // Bundles missing either key are ignored, with no ad loads and no counter change.
        if (data.containsKey("ag_kp") && data.containsKey("ag_ke")) {
            int index = data.getInt("ag_kp");
            ActivityGallery gallery = (ActivityGallery) target;

            // Both ad loads run for every complete result, including results for pages other than
            // the current one.
            gallery.loadRewardAd();
            gallery.loadOpenAd();

            // Controls change only when the index matches the current page, but the counter
            // changes regardless: branches 0 and 1 fall out of the switch and increment
            // pendingCount, branch 2 decrements it and returns, and any other ordinal returns
            // without touching it.
            switch (((WallpaperState) data.getSerializable("ag_ke")).ordinal()) {
                case 0:
                    if (gallery.currentPosition == index) {
                        // showContent runs only when the displayed state differs, so repeated
                        // results for one page do not switch it again.
                        if (gallery.currentImageInfo == null || gallery.currentImageInfo != WallpaperState.LOADING_WALLPAPER) {
                            gallery.showContent(WallpaperState.LOADING_WALLPAPER);
                        }
                        gallery.contentLayout.setEnabled(false);
                        gallery.topTextView.setText("  Loading...");
                        gallery.bottomTextView.setText("");
                        gallery.bottomTextView.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    if (gallery.currentPosition == index) {
                        if (gallery.currentImageInfo == null || gallery.currentImageInfo != WallpaperState.GOT_WALLPAPER) {
                            gallery.showContent(WallpaperState.GOT_WALLPAPER);
                        }
                        gallery.contentLayout.setEnabled(true);
                        gallery.topTextView.setText("Download Wallpaper");
                        gallery.bottomTextView.setText("Watch the advertising video");
                        gallery.bottomTextView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (gallery.currentPosition == index) {
                        if (gallery.currentImageInfo == null || gallery.currentImageInfo != WallpaperState.SET_WALLPAPER) {
                            gallery.showContent(WallpaperState.SET_WALLPAPER);
                        }
                        gallery.contentLayout.setEnabled(true);
                        String wallpaperPath = BaseContract.wallpaperPath(gallery);
                        String name = (String) gallery.imagePaths.get(index);
                        // The own entry is already a path; others were saved under their name.
                        String targetPath = name.equals(Utils.getDefaultWallpaper(gallery)) ? name : AppStorage.filePath(gallery, name + ".mp4");
                        // For a saved entry named forest, targetPath is the storage path for
                        // forest.mp4, and the label reads Your Wallpaper only if a wallpaper is
                        // set and its path is exactly that.
                        if (WallpaperPrefs.isWallpaperSet(gallery) && wallpaperPath.equals(targetPath)) {
                            gallery.topTextView.setText("Your Wallpaper");
                        } else {
                            gallery.topTextView.setText("Set Wallpaper");
                        }
                        gallery.bottomTextView.setText("");
                        gallery.bottomTextView.setVisibility(View.GONE);
                    }
                    gallery.pendingCount--;
                    return;
                default:
                    return;
            }

            gallery.pendingCount++;
        }
    }

    /**
     * Returns false for every status, progress and bundle.
     */
    public boolean handleDownloadEvent(int status, int progress, Bundle data) {
        return false;
    }

    public NodeInfo getPageTitle(int position) {
        return null;
    }

    public NodeInfo getPageAt(int position) {
        return null;
    }
}
