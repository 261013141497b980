/*
 * Shows a swipeable pager of wallpapers passed in the launching intent, with a blurred copy of the
 * selected wallpaper behind it, and manages one rewarded ad and one interstitial ad around it.
 * onCreate checks the extras, wires the views, starts both ad loads and sets up the pager, whose
 * page and click callbacks hold this activity. Fragment results carry state between this activity
 * and the item fragments: the current position goes out under "gf_rkdp" and "gf_rks", and results
 * under "ag_rk" come back to a listener. The connectivity receiver is registered in onResume and
 * unregistered in onPause, which also dismisses any loading dialog and cancels its timeout.
 */
package com.talvilin.wallpaper.gallery;

import decoding.VideoFrameOption;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.LoadingDialogTimeout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.talvilin.wallpaper.bat.R;

import ads.AdLoadCallback;

import callbacks.CallbackReceiver;
import callbacks.ClickCallback;
import f.AppCompatContextListener;
import f.AppCompatStateProvider;
import f.RewardListener;

import gallery2.GalleryTargetCallback;
import gallery2.WallpaperState;
import gallery2.GalleryItemFragment;
import gallery2.GalleryPagerAdapter;
import gallery2.ItemSpacingDecoration;
import gallery2.GalleryAdCallback;

import builders.RequestBuilder;
import j.q3_2;

import java.util.ArrayList;

import k1.PeekPageTransformer;

import adrequest.AdRequestData;

import loading.ImageModes;

import adsinit.AdsManager;

public class ActivityGallery extends AppCompatActivity
{
    public static final int MODE_DEFAULT = 0;
    /**
     * Path strings from the "lw_p"/"lw_l" extras; each entry is either the default wallpaper value
     * or a name that loadImage turns into a ".webp" URL.
     */
    public ArrayList imagePaths;
    /**
     * Index into imagePaths, read from extra "lw_p"; loadImage calls get with it, so it must lie
     * within the list.
     */
    public int currentPosition;
    
    /**
     * Set only by showContent, when the content layout is revealed.
     */
    public WallpaperState currentImageInfo;
    
    public q3_2 adHelper;
    /**
     * Set to true when a load request is issued; while true, loadRewardAd returns early, so
     * repeated calls never start a second request.
     */
    public boolean rewardAdLoading;
    /**
     * Same role as rewardAdLoading, but guarding loadOpenAd.
     */
    public boolean interstitialAdLoading;
    /**
     * When true and an interstitial is loaded, onResume clears it and shows that interstitial
     * once.
     */
    public boolean showAdOnResume;
    
    public RewardedAd rewardedAd;
    public InterstitialAd interstitialAd;
    public RelativeLayout contentLayout;
    /**
     * Non-cancelable dialog shown by showLoadingOrRewardAd while no rewarded ad is ready;
     * dismissed in onPause.
     */
    public ProgressDialog loadingDialog;

    public LinearLayout noInternetLayout;

    public ImageView imageView;

    public ViewPager2 viewPager;
    public TextView topTextView;
    public TextView bottomTextView;


    /**
     * Final so that the instance registered in onResume is the same one unregistered in onPause.
     */
    public final CallbackReceiver connectivityReceiver;

    public int pendingCount;
    
    
    /**
     * Created for each loading dialog to post its 3-second timeout; cleared and nulled in onPause.
     */
    public Handler handler;
    
    
    /**
     * The saved-state provider and context listener are registered here, before any lifecycle
     * callback runs.
     */
    public ActivityGallery() {
        super();
        getSavedStateRegistry().registerSavedStateProvider("androidx:appcompat", new AppCompatStateProvider(this));
        addOnContextAvailableListener(new AppCompatContextListener(this));
        this.connectivityReceiver = new CallbackReceiver(13, this);
    }
    
    
    
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        
        
        Bundle extras = this.getIntent().getExtras();
        // Without both keys there is nothing to show, so the activity finishes; the return stops
        // onCreate from touching views after finish.
        if(extras == null || !extras.containsKey("lw_p") || !extras.containsKey("lw_l"))
        {
            finish();
            return;
        }
        this.currentPosition = extras.getInt("lw_p");
        this.imagePaths = extras.getStringArrayList("lw_l");
        
        
        this.setContentView(R.layout.activity_gallery);
        
        
        
        this.contentLayout = (RelativeLayout)this.findViewById(R.id.activity_gallery_rl);
        
        // Kept hidden until showContent fades it in.
        this.contentLayout.setVisibility(View.INVISIBLE);
        
        
        this.contentLayout.setOnClickListener(new ClickCallback(4, this));

        
        
        this.imageView = (ImageView)this.findViewById(R.id.activity_gallery_iv);
        
        
        
        this.topTextView = (TextView)this.findViewById(R.id.activity_gallery_tv_top);
        this.bottomTextView = (TextView)this.findViewById(R.id.activity_gallery_tv_bottom);


        
        this.noInternetLayout = (LinearLayout)this.findViewById(R.id.activity_gallery_no_internet);
        
        
        this.showAdOnResume = false;
        
        
        // Initialises the ads SDK before the two load calls below; no listener is passed.
        AdsManager.instance().initialize(this, null);
        
        
        // Both flags start false so the guards in the load methods let the first requests through.
        this.rewardAdLoading = false;
        this.interstitialAdLoading = false;
        
        this.loadRewardAd();
        // Despite its name, this loads an InterstitialAd under the admob_open_lwp id.
        this.loadOpenAd();
        this.adHelper = new q3_2(this);
        
        
        this.viewPager = (ViewPager2)this.findViewById(R.id.activity_gallery_vp);
        Resources resources = this.getResources();
        float currentItemHorizontalMarginPx = resources.getDimension(R.dimen.dimen_vp_current_item_horizontal_margin);
        // Shift applied to neighbouring pages so they peek in; for example, a shadow of 8px and a
        // margin of 20px give 8/2 + 20*2.2 = 4 + 44 = 48px.
        float pageTranslationX = resources.getDimension(R.dimen.dimen_cardview_shadow)/2 + currentItemHorizontalMarginPx * 2.2f;
        this.viewPager.setPageTransformer(new PeekPageTransformer(pageTranslationX));
        
        
        ItemSpacingDecoration itemDecoration = new ItemSpacingDecoration();
        // The cast truncates, so a margin of 20.6px becomes 20px of spacing.
        itemDecoration.spacing = (int) this.getResources().getDimension(R.dimen.dimen_vp_current_item_horizontal_margin);
        this.viewPager.mRecyclerView.addItemDecoration(itemDecoration);
        
        GalleryPagerAdapter adapter = new GalleryPagerAdapter(this);
        // The adapter gets the same list reference as imagePaths, not a copy.
        adapter.items = this.imagePaths;
        this.viewPager.setAdapter(adapter);
        
        this.viewPager.registerOnPageChangeCallback(new androidx.viewpager2.adapter.GalleryPageCallback(2, this));
        
        // Keeps two pages on each side of the current one bound, so nearby wallpapers are ready
        // before a swipe.
        this.viewPager.setOffscreenPageLimit(2);
        // same guard as ViewPager2.setCurrentItem
        if(this.viewPager.isFakeDragging())
        {
            throw new IllegalStateException("Cannot change current item when ViewPager2 is fake dragging");
        }
        // false jumps straight to the start page without a smooth-scroll animation.
        this.viewPager.setCurrentItem(this.currentPosition, false);
        
        
        this.loadImage();
        
        
        
        
        // Results posted under "ag_rk" reach this listener only while the activity is at least
        // started.
        this.getSupportFragmentManager().setFragmentResultListener("ag_rk", this, new gallery.GalleryDownloadListener(this));
    }
    
    
    @Override
    public final void onPause() {
        super.onPause();
        
        // dismiss is wrapped so that an IllegalArgumentException is logged instead of stopping the
        // rest of onPause.
        if(this.loadingDialog != null && this.loadingDialog.isShowing())
        {
            try
            {
                this.loadingDialog.dismiss();
            }
            catch(IllegalArgumentException e)
            {
                e.printStackTrace();
            }
        }
        if(this.handler != null)
        {
            // Drops the pending dialog timeout so it can't run while paused; nulling forces
            // showLoadingOrRewardAd to create a fresh handler.
            this.handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
        
        
        // Tells the fragments that no ad is on screen, with the current position.
        this.reportPermissionState(false);
        
        
        try
        {
            // Unregistering a receiver that isn't registered throws IllegalArgumentException; it
            // is caught and logged.
            this.unregisterReceiver(this.connectivityReceiver);
        }
        catch(IllegalArgumentException e)
        {
            e.printStackTrace();
        }
    }
    
    
    
    
    
    /**
     * Stores the state, then fades the content layout from transparent to opaque over 500 ms.
     */
    public final void showContent(WallpaperState wallPaperState) {
        this.currentImageInfo = wallPaperState;
        this.contentLayout.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500L);
        animation.setStartTime(10L);
        this.contentLayout.startAnimation(animation);
    }
    
    /**
     * For an entry "abc", the path becomes imageBase + "abc" + ".webp"; an entry equal to the
     * default wallpaper stays as it is and also gets frame option 0. Both branches blur the image
     * and fade it in over 1000 ms.
     */
    public final void loadImage() {
        String imagePath = ((String) this.imagePaths.get(this.currentPosition));
        if(!imagePath.equals(util.Utils.getDefaultWallpaper(this)))
        {
            imagePath = config.Urls.imageBase(this) + (String) this.imagePaths.get(this.currentPosition) + ".webp";
        }
        
        if(imagePath.equals(util.Utils.getDefaultWallpaper(this)))
        {
            
            support.BaseContract.requests(this.getApplicationContext()).load(imagePath).transition(transitions.Fades.withDuration(1000)).mode(ImageModes.REMOTE).apply(new options.ImageOptions().set(VideoFrameOption.FRAME, 0L)).prepareFrame().applyTransform(new p8.BlurTransform(), true).into(this.imageView);
        }
        else
        {
            
            support.BaseContract.requests(this.getApplicationContext()).load(imagePath).transition(transitions.Fades.withDuration(1000)).mode(ImageModes.REMOTE).prepareFrame().applyTransform(new p8.BlurTransform(), true).into(this.imageView);
        }
    }


    
    
    
    /**
     * Does nothing until an interstitial is loaded; the fragments are told an ad is showing before
     * it goes full screen.
     */
    public final void showInterstitialAd() {
        if(this.interstitialAd == null)
        {
            return;
        }
        this.reportPermissionState(true);
        this.interstitialAd.setFullScreenContentCallback(new GalleryTargetCallback(this, 1));
        this.interstitialAd.show(this);
    }

    /**
     * Returns early while an ad is held or a request is in flight; otherwise it issues one request
     * and sets the flag.
     */
    public final void loadOpenAd() {
        if(this.interstitialAd != null || this.interstitialAdLoading)
        {
            return;
        }
        AdRequestData adRequest = new AdRequestData(new RequestBuilder(20));
        
        AdLoadCallback adLoadCallback = new AdLoadCallback(1, this);
        InterstitialAd.load(this, this.getString(R.string.admob_open_lwp), adRequest, adLoadCallback);
        this.interstitialAdLoading = true;
    }
    
    /**
     * Same guard pattern as loadOpenAd, for the rewarded ad under admob_reward.
     */
    public final void loadRewardAd() {
        if(this.rewardedAd != null || this.rewardAdLoading)
        {
            return;
        }
        AdRequestData adRequest = new AdRequestData(new RequestBuilder(20));
        
        GalleryAdCallback callback = new GalleryAdCallback(this);
        RewardedAd.load(this, this.getString(R.string.admob_reward), adRequest, callback);
        this.rewardAdLoading = true;
    }
    
    
    /**
     * With no rewarded ad ready, this shows a loading dialog and posts a timeout 3000 ms later; if
     * the dialog is already up it returns, so repeated taps don't stack dialogs. With an ad ready,
     * the fragments are told an ad is showing, and then the ad is shown with a reward listener.
     */
    public static void showLoadingOrRewardAd(ActivityGallery gallery) {
        if(gallery.rewardedAd == null)
        {
            if(gallery.loadingDialog != null && gallery.loadingDialog.isShowing())
            {
                return;
            }
            String message = "Loading. Please wait...";
            // Indeterminate (true) and not cancelable (false), so the user can't dismiss it by
            // pressing back.
            gallery.loadingDialog = ProgressDialog.show(gallery, "", (CharSequence)message, true, false);
            gallery.handler = new Handler();
            gallery.handler.postDelayed(new LoadingDialogTimeout(24, gallery), 3000L);
        }
        else
        {
            gallery.reportPermissionState(true);
            RewardedAd rewardedAd = gallery.rewardedAd;
            GalleryTargetCallback downloadTargetCallback = new GalleryTargetCallback(gallery, 0);
            rewardedAd.setFullScreenContentCallback(downloadTargetCallback);
            
            rewardedAd.show(gallery, new RewardListener(25, gallery));
        }
    }
    
    
    @Override
    public final void onResume() {
        super.onResume();
        
        
        
        // Paired with the unregister in onPause, so the receiver is active only while the activity
        // is resumed.
        this.registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        
        // If no interstitial is loaded yet, the flag stays set and is checked again on a later
        // resume.
        if(this.showAdOnResume && this.interstitialAd != null)
        {
            
            this.showAdOnResume = false;
            this.showInterstitialAd();
        }
    }
    
    
    
    /**
     * Publishes the current position ("gf_kp") and whether an ad is showing ("gf_kdp") under
     * result key "gf_rkdp".
     */
    public final void reportPermissionState(boolean adShowing) {
        Bundle bundle = new Bundle();
        // only touches GalleryItemFragment's static state; the value is unused
        int fragmentPosition = GalleryItemFragment.defaultPosition;
        bundle.putInt("gf_kp", this.currentPosition);
        bundle.putBoolean("gf_kdp", adShowing);
        this.getSupportFragmentManager().setFragmentResult(bundle, "gf_rkdp");
    }
    
    
    
    /**
     * Publishes only the current position, under result key "gf_rks".
     */
    public static void notifyCurrentPage(final ActivityGallery act) {
        final Bundle bundle = new Bundle();
        // only touches GalleryItemFragment's static state; the value is unused
        int fragmentPosition = GalleryItemFragment.defaultPosition;
        bundle.putInt("gf_kp", act.currentPosition);
        act.getSupportFragmentManager().setFragmentResult(bundle, "gf_rks");
    }

}
