/*
 * Splash screen that shows the app icon, the first frame of the default wallpaper and a progress
 * bar while an app-open ad loads, then hands off to ActivityMain. onCreate sets up the views,
 * initialises ads and creates an empty SplashAdState. On a resume where adShown is false, onResume
 * starts at most one ad request, resets the progress UI and schedules progressRunnable; once
 * adShown is true, the next resume starts ActivityMain and finishes. The three runnables share
 * timerHandler, which onResume clears before scheduling and onDestroy clears for good. A video
 * background task is created in onStart and released in onPause.
 */
package com.talvilin.wallpaper.launcher;

import decoding.VideoFrameOption;
import transforms.CropTransform;
import transforms.CornerTransform;

import gallery2.GalleryLoadingTask;

import a8.FirstUse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvilin.wallpaper.bat.R;
import com.talvilin.wallpaper.main.ActivityMain;

import options.ImageOptions;

import ads.AdCallback;
import ads.SplashAdState;

import home.AdsInitListener;
import ads.SplashAdLoadCallback;

import launchtask.LauncherRunnable;

import builders.RequestBuilder;

import adrequest.AdRequestData;

import transform.CombinedTransform;
import transform.ImageTransform;

import loading.ImageModes;

import adsinit.AdsManager;
import openad.AdLoader;


public class ActivityLauncher extends Activity implements AdCallback
{
    public LinearLayout loadingLayout;
    
    public ImageView backgroundImage;
    public ImageView iconImage;
    public TextView loadingText;
    public ProgressBar progressBar;
    
    public SurfaceView videoView;
    public GalleryLoadingTask videoBackground;
    
    
    
    
    
    /**
     * Holds the loaded ad plus the loading and showing flags; reset and nulled in onDestroy.
     */
    public SplashAdState splashAd;
    /**
     * Reset to false on every resume that shows the loading UI.
     */
    public boolean adLoaded;
    
    
    
    /**
     * Chooses the onResume path: false shows the loading UI, true hands off to ActivityMain.
     */
    public boolean adShown;
    /**
     * Guards the hand-off so ActivityMain is started at most once.
     */
    public boolean launchedMain;
    
    
    
    public Handler timerHandler;
    /**
     * Mirrors the progress bar value, whose maximum is 100.
     */
    public int progress;
    
    
    
    /**
     * Created once so the same instances can be posted to and removed from timerHandler.
     */
    public final LauncherRunnable progressRunnable;
    public final LauncherRunnable adTimeoutRunnable;
    public final LauncherRunnable retryRunnable;
    
    
    
    
    public ActivityLauncher() {
        this.adShown = false;
        this.launchedMain = false;
        this.progressRunnable = new LauncherRunnable(this, 0);
        this.adTimeoutRunnable = new LauncherRunnable(this, 1);
        this.retryRunnable = new LauncherRunnable(this, 2);
    }
    
    
    /**
     * Fades the loading layout from 20% to full opacity over 500 ms.
     */
    public static void fadeInLoadingLayout(final ActivityLauncher launcher) {
        final Animation animation = new AlphaAnimation(0.2f, 1.0f);
        animation.setDuration(500L);
        animation.setStartTime(10L);
        launcher.loadingLayout.startAnimation(animation);
    }
    
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_launcher);
        
        
        
        this.videoView = (SurfaceView)this.findViewById(R.id.activity_launcher_sv);
        
        
        this.backgroundImage = (ImageView)this.findViewById(R.id.activity_launcher_iv);
        this.iconImage = (ImageView)this.findViewById(R.id.activity_launcher_iv_icon);


        
        this.loadingLayout = (LinearLayout)this.findViewById(R.id.activity_launcher_ll);
        this.loadingText = (TextView)this.findViewById(R.id.activity_launcher_tv);
        this.progressBar = (ProgressBar)this.findViewById(R.id.activity_launcher_pb);
        this.progressBar.setMax(100);
        this.progress = 0;
        
        
        final options.BaseOptions options = new ImageOptions();
        // The crop and a corner transform of 25 are combined into one transform for the icon.
        final ImageTransform[] array = new ImageTransform[2];
        array[0] = new CropTransform();
        array[1] = new CornerTransform(25);
        support.BaseContract.requests(this.getApplicationContext())
                .newRequest().loadResource(R.mipmap.ic_launcher)
                .applyOptions(((ImageOptions)options.applyTransform(new CombinedTransform(array), true))).into(this.iconImage);
        // Loads frame 0 of the default wallpaper in bundled mode, with a 1000 ms fade.
        support.BaseContract.requests(this.getApplicationContext()).load(util.Utils.getDefaultWallpaper(this)).transition(transitions.Fades.withDuration(1000)).prepareFrame().apply(new ImageOptions().set(VideoFrameOption.FRAME, 0L)).mode(ImageModes.BUNDLED).into(this.backgroundImage);
        // Starts empty: no ad, not loading, not showing; onResume checks these fields before
        // requesting.
        final SplashAdState splashAd = new SplashAdState();
        splashAd.ad = null;
        splashAd.loading = false;
        splashAd.showing = false;
        final AdsInitListener listener = new AdsInitListener();
        AdsManager.instance().initialize(this, listener);
        this.splashAd = splashAd;
        FirstUse.record(this);
    }
    
    @Override
    public final void onDestroy() {
        // Clears the ad state and any pending runnables, so nothing fires after destruction.
        final SplashAdState splashAd = this.splashAd;
        if (splashAd != null) {
            splashAd.ad = null;
            splashAd.loading = false;
            splashAd.showing = false;
        }
        this.splashAd = null;
        if (this.timerHandler != null) {
            this.timerHandler.removeCallbacksAndMessages((Object)null);
        }
        this.timerHandler = null;
        super.onDestroy();
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // 2 is SYSTEM_UI_FLAG_HIDE_NAVIGATION; it is set again on every resume because the system
        // clears it when the user touches the screen.
        this.getWindow().getDecorView().setSystemUiVisibility(2);
        if (!this.adShown) {
            final SplashAdState splashAd = this.splashAd;
            // Requests only when no load is in flight and no ad is held, so repeated resumes never
            // double-request.
            if (splashAd != null && !splashAd.loading && splashAd.ad == null) {
                splashAd.loading = true;
                final AdRequestData adRequest = new AdRequestData(new RequestBuilder(20));
                final String string = this.getString(R.string.admob_open_app);
                final SplashAdLoadCallback splashAdLoadCallback = new SplashAdLoadCallback(splashAd);
                AdLoader.load(this, string, adRequest, splashAdLoadCallback);
            }
            this.adLoaded = false;
            
            this.backgroundImage.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressBar.setProgress(0);
            this.progress = 0;
            this.loadingText.setText((CharSequence)"   Loading...");
            // Style 2 is Typeface.ITALIC, applied to the default typeface.
            this.loadingText.setTypeface((Typeface)null, 2);
            if (this.timerHandler == null) {
                this.timerHandler = new Handler();
            }
            // Clears earlier posts first so repeated resumes don't queue duplicate progress ticks.
            this.timerHandler.removeCallbacksAndMessages((Object)null);
            this.timerHandler.postDelayed((Runnable)this.progressRunnable, 1000L);
        }
        else if (!this.launchedMain) {
            this.launchedMain = true;
            // Skips starting ActivityMain if the activity is already finishing.
            if (!this.isFinishing()) {
                this.startActivity(new Intent((Context)this, ActivityMain.class));
                this.finish();
            }
        }
    }
    
    @Override
    public final void onPause() {
        // Released on every pause; onStart builds a new one on return.
        if (this.videoBackground != null) {
            this.videoBackground.release();
        }
        this.videoBackground = null;
        super.onPause();
    }
    
    @Override
    public final void onStart() {
        super.onStart();
        if (this.videoBackground == null) {
            this.videoBackground = new GalleryLoadingTask(this, this, this.videoView);
        }
    }
}
