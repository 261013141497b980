/*
 * Runs the main screen. onCreate wires up the views, a WallpaperList that holds the progress bar
 * and RecyclerView, the ads SDK and the rounded app icon. onStart binds the current wallpaper path
 * to the PlayerView through GalleryLoadingTask, and onStop releases it. onResume and onPause work
 * as a pair: onResume loads the banner, registers the preference watcher and connectivity
 * receiver, refreshes the list and may show a rating popup, while onPause unregisters both
 * listeners and dismisses open dialogs. onCreate and onResume share one open-ad request, guarded
 * by adRequested.
 */
package com.talvilin.wallpaper.main;

import adcallbacks.OpenAdCallback;

import adrequest.AdRequestData;
import adrequest.BannerBase;

import adsinit.AdsManager;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import builders.RequestBuilder;

import callbacks.CallbackReceiver;
import callbacks.ClickCallback;

import com.bumptech.glide.d_2;
import com.google.android.gms.ads.AdView;
import com.talvilin.wallpaper.bat.R;

import dialogs.CancelCallback;

import gallery2.GalleryLoadingTask;

import home.AdsInitListener;
import app.gallery.PreferenceWatcher;
import app.gallery.WallpaperList;

import images.ImageRequest;
import images.ImageRequests;

import transforms.CornerTransform;
import transforms.CropTransform;

import java.util.List;

import openad.AdLoader;

import options.BaseOptions;
import options.ImageOptions;

import prefs.WallpaperPrefs;

import rating.RateClickListener;
import rating.RatePopup;

import storage.AppStorage;

import support.BaseContract;

import transform.CombinedTransform;
import transform.ImageTransform;

import util.AppUtils;

public class ActivityMain extends Activity {

    public static final int DEFAULT_FLAG;

    // Main Layout ----------------------------------

    public PlayerView playerView;
    public ImageView imageView;
    public TextView statusText;
    public LinearLayout noInternetView;

    /**
     * Created lazily in onStart, then released and cleared in onStop, so each start that follows a
     * stop gets a fresh instance.
     */
    public GalleryLoadingTask playerHelper;
    public List wallpapers;

    public WallpaperList listHolder;

    // Open Ad --------------------------------------

    public AdLoader adHolder;
    /**
     * requestOpenAd checks this together with adHolder, so onCreate followed by onResume sends
     * only one open-ad request.
     */
    public boolean adRequested;

    public Handler handler;

    // Dialog ---------------------------------------

    public ProgressDialog progressDialog;
    public RatePopup rateDialog;

    // Listeners ------------------------------------

    public final CallbackReceiver connectivityReceiver = new CallbackReceiver(15, this);
    public final PreferenceWatcher preferenceWatcher = new PreferenceWatcher(this);

    static {
        DEFAULT_FLAG = 0;
    }

    // Requests the app open ad once, unless one is already loaded
    public final void requestOpenAd() {
        if (adHolder == null && !adRequested) {
            RequestBuilder builder = new RequestBuilder(20);
            AdRequestData request = new AdRequestData(builder);
            AdLoader.load(this, getString(R.string.admob_open_lwp), request, new OpenAdCallback(2, this));
            // Set right after load is called rather than in the callback, so a call made while the
            // first load is still in flight is skipped.
            adRequested = true;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        playerView = (PlayerView) findViewById(R.id.activity_main_pv);
        imageView = (ImageView) findViewById(R.id.activity_main_iv);
        ImageView moreAppsView = (ImageView) findViewById(R.id.activity_main_more_apps);
        d_2.pulseScaleX(moreAppsView).start();
        d_2.pulseScaleY(moreAppsView).start();
        d_2.pulseAlpha(moreAppsView).start();
        moreAppsView.setOnClickListener(new ClickCallback(6, this));
        (statusText = (TextView) findViewById(R.id.activity_main_tv)).setOnClickListener(new ClickCallback(5, this));
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.activity_main_pg);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activity_main_rv);
        // The list holder gets the activity, progress bar and RecyclerView before it is stored,
        // and onResume calls refresh on it each time the screen comes back.
        WallpaperList list = new WallpaperList();
        list.activity = this;
        list.progressBar = progressBar;
        list.recyclerView = recyclerView;
        listHolder = list;
        noInternetView = (LinearLayout) findViewById(R.id.activity_main_no_internet);
        AdsInitListener initListener = new AdsInitListener();
        AdsManager.instance().initialize(this, initListener);
        requestOpenAd();
        // App icon: center-cropped with rounded corners
        BaseOptions baseOptions = new ImageOptions();
        ImageTransform[] transforms = {new CropTransform(), new CornerTransform(25)};
        ImageOptions options = (ImageOptions) baseOptions.applyTransform(new CombinedTransform(transforms), true);
        ImageRequests requests = BaseContract.requests(getApplicationContext());
        Integer icon = R.mipmap.ic_launcher;
        ((ImageRequest) requests.newRequest().loadResource(icon)).applyOptions(options).into(imageView);
        // Read once here; onResume asks WallpaperPrefs to reload whenever this list is null or
        // empty.
        wallpapers = AppUtils.wallpaperList(this);
    }

    @Override
    public final void onPause() {
        // Each unregister undoes a register from onResume; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, and the catches let
        // onPause go on to the dialogs and the handler.
        try {
            AppStorage.prefs(this).unregisterOnSharedPreferenceChangeListener(preferenceWatcher);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // The rating popup is dropped on every pause, even when its dialog is not showing, because
        // onResume builds a new one each time.
        RatePopup popup = this.rateDialog;
        if (popup != null) {
            Dialog dialog = popup.dialog;
            if (dialog != null && dialog.isShowing()) {
                try {
                    popup.dialog.dismiss();
                    popup.dialog = null;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            this.rateDialog = null;
        }
        Dialog progress = this.progressDialog;
        if (progress != null && progress.isShowing()) {
            try {
                this.progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        Handler handler = this.handler;
        if (handler != null) {
            // Passing null removes every pending callback and message, so nothing posted earlier
            // runs after the screen pauses; the field is then cleared.
            handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        BannerBase banner = (AdView) findViewById(R.id.activity_main_av);
        RequestBuilder builder = new RequestBuilder(20);
        // A banner request goes out on every resume, not once in onCreate.
        banner.load(new AdRequestData(builder));
        requestOpenAd();
        AppStorage.prefs(this).registerOnSharedPreferenceChangeListener(preferenceWatcher);
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        // The label reads WallpaperPrefs at resume time, so a wallpaper set from another screen
        // shows as Your Wallpaper on return.
        statusText.setText(WallpaperPrefs.isWallpaperSet(this) ? "Your Wallpaper" : "Set Wallpaper");
        WallpaperList list = this.listHolder;
        if (list != null) {
            list.refresh();
        }
        List items = this.wallpapers;
        if (items == null || items.size() == 0) {
            WallpaperPrefs.reloadWallpapers(this);
        }
        // Once a wallpaper is set, the popup and its three buttons are rebuilt on each resume;
        // RateClickListener gets 0, 1 and 2 for the yes, later and no buttons, and the popup
        // itself listens to the rating bar.
        if (WallpaperPrefs.isWallpaperSet(this)) {
            RatePopup popup = new RatePopup();
            popup.activity = this;
            popup.rating = 0;
            popup.contentView = (ScrollView) View.inflate(this, R.layout.info_rate, null);
            ((RatingBar) popup.contentView.findViewById(R.id.info_rate_rating_bar)).setOnRatingBarChangeListener(popup);
            popup.yesButton = (TextView) popup.contentView.findViewById(R.id.info_rate_tv_yes);
            popup.laterButton = (TextView) popup.contentView.findViewById(R.id.info_rate_tv_later);
            popup.noButton = (TextView) popup.contentView.findViewById(R.id.info_rate_tv_no);
            popup.yesButton.setOnClickListener(new RateClickListener(popup, 0));
            popup.laterButton.setOnClickListener(new RateClickListener(popup, 1));
            popup.noButton.setOnClickListener(new RateClickListener(popup, 2));
            // Stored before the day check so that onPause can clear it whether or not the dialog
            // appeared. With no v1_rlds stored, the threshold is -100 + 1 = -99, so any dayCount
            // from -99 upward shows the dialog; with v1_rlds stored as 3, it first appears when
            // dayCount reaches 4. A false v1_rs suppresses it regardless of the day.
            rateDialog = popup;
            // Show the rating survey while it is still enabled and the reminder day has come
            if (WallpaperPrefs.isWallpaperSet(this) && AppStorage.prefs(this).getBoolean("v1_rs", true)
                    && WallpaperPrefs.dayCount(this) >= AppStorage.prefs(this).getInt("v1_rlds", -100) + 1) {
                (popup.dialog = new Dialog(this)).requestWindowFeature(1);
                popup.dialog.setContentView(popup.contentView);
                popup.dialog.show();
                popup.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                popup.dialog.getWindow().getDecorView().setSystemUiVisibility(3842);
                popup.dialog.setOnCancelListener(new CancelCallback(1, popup));
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (playerHelper == null) {
            playerHelper = new GalleryLoadingTask(this, this, playerView, 2);
        }
        // The source and the active flag are set on every start, whether the helper is new or
        // kept, so it always follows the current wallpaper path.
        playerHelper.setSource(BaseContract.wallpaperPath(this));
        playerHelper.setActive(true);
    }

    @Override
    public final void onStop() {
        GalleryLoadingTask helper = this.playerHelper;
        if (helper != null) {
            // Released before the field is cleared; onStart relies on that null to build a new
            // helper.
            helper.release();
        }
        this.playerHelper = null;
        super.onStop();
    }

}
