package rating;

import android.view.View;

import callbacks.ClickCallback;

import prefs.WallpaperPrefs;

import storage.AppStorage;

/**
 * The survey's buttons: 0 yes (the store page), 1 later, 2 no.
 */
public final class RateClickListener implements View.OnClickListener {
    public final RatePopup popup;
    public final int type;

    public RateClickListener(RatePopup popup, int type) {
        this.popup = popup;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 1:
                // Shown again from the next day on.
                AppStorage.prefs(popup.activity).edit().putInt("v1_rlds", WallpaperPrefs.dayCount(popup.activity)).apply();
                break;
            case 0:
                // Yes opens the store page through ClickCallback before ending the survey.
                new ClickCallback(6, popup.activity).onClick(view);
                // Falls through: a yes also ends the survey.
            default:
                // Turns the survey off for good. Both no and yes end here.
                AppStorage.prefs(popup.activity).edit().putBoolean("v1_rs", false).apply();
                break;
        }
        // Every answer closes the dialog.
        popup.dialog.dismiss();
    }
}
