package androidx.activity;

import com.talvilin.wallpaper.gallery.ActivityGallery;

/**
 * Runnable; kind 24 (the only one) ends the gallery's 3 s loading dialog: it is dismissed, then
 * the rewarded ad is shown if one has loaded meanwhile, else the wallpaper is saved.
 */
public final class LoadingDialogTimeout implements Runnable {
    public final int kind;
    public final ActivityGallery gallery;

    public LoadingDialogTimeout(int kind, ActivityGallery gallery) {
        this.kind = kind;
        this.gallery = gallery;
    }

    @Override
    public void run() {
        if (gallery.loadingDialog != null && gallery.loadingDialog.isShowing()) {
            gallery.loadingDialog.dismiss();
        }
        if (gallery.rewardedAd != null) {
            ActivityGallery.showLoadingOrRewardAd(gallery);
        } else {
            ActivityGallery.notifyCurrentPage(gallery);
        }
    }
}
