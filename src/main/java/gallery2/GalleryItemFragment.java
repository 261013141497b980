/*
 * Shows one gallery page: onCreate reads the page position and item name, and onViewCreated builds
 * the image and video URLs, wires a ProgressDisplay to the download views and starts a Glide load
 * into imageView. onResume fades in the download indicator and either polls progress on a timer or
 * schedules a download start, depending on whether the video is stored locally or fully cached. It
 * then registers two fragment-result listeners and reports LOADING_WALLPAPER for this position to
 * the parent. onPause undoes this: it clears video cache entries unless a download is pending,
 * stops the indicator and releases loadTask. downloadViews is created in onViewCreated and
 * dereferenced unchecked in onResume and onPause, so the view must exist before either runs.
 */
package gallery2;

import android.content.Context;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.manager.ProgressTracker;
import com.talvilin.wallpaper.bat.R;

import config.Urls;

import decoding.VideoFrameOption;

import images.ImageRequest;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Timer;

import loading.ImageMode;
import loading.ImageModes;

import offline.DownloadManager;

import caching.Cache;

import options.ImageOptions;

import tasks.DownloadInfoTask;

import text.Strings;

import transitions.Fades;

import util.Utils;

import video.download.DownloadCallback;
import video.download.DownloadStarter;
import video.download.ProgressDisplay;
import video.download.ProgressCallback;
import video.download.ProgressTimerTask;
import video.download.VideoCache;
import video.download.VideoDownloadTask;

/**
 * Fragment to display a single item (image or video) in the gallery's pager.
 */
public class GalleryItemFragment extends Fragment implements FragmentResultListener, DownloadCallback, ProgressCallback {

    public static final int defaultPosition = 0;

    // Arguments
    public int position;
    /**
     * Item name; if it equals Utils.getDefaultWallpaper the page uses the bundled mode, otherwise
     * it is the base name inserted between a URL base and a file suffix.
     */
    public String fileName;

    /**
     * Built in onViewCreated; for the default wallpaper both URLs are that same default name.
     */
    public String videoUrl;
    public String imageUrl;

    /**
     * Target of the Glide load; GalleryLoadingTask hides it on the first video frame and shows it
     * again on release.
     */
    public ImageView imageView;
    public PlayerView playerView;

    /**
     * Released and cleared in onPause when set.
     */
    public GalleryLoadingTask loadTask;

    /**
     * When true, onPause keeps the video cache entries; set from "gf_kdp" of a "gf_rkdp" result
     * and cleared when a "gf_rks" result starts a download.
     */
    public boolean downloadPending;
    /**
     * Latest VideoDownloadTask started from onFragmentResult.
     */
    public VideoDownloadTask downloadTask;
    /**
     * Created in onViewCreated and shared by onResume, onPause and GalleryLoadingTask, which reset
     * its percent text, progress bar and visibility.
     */
    public ProgressDisplay downloadViews;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments may be absent; position and fileName then keep their earlier values, and a
        // null fileName makes onViewCreated throw.
        BaseBundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        position = arguments.getInt("fo0");
        fileName = getArguments().getString("fo1");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_gallery_item, container, false);
    }

    @Override
    public final void onViewCreated(View view) {
        if (fileName.equals(Utils.getDefaultWallpaper(getContext()))) {
            imageUrl = Utils.getDefaultWallpaper(getContext());
            videoUrl = Utils.getDefaultWallpaper(getContext());
        } else {
            // Combines the image base, fileName and ".webp" via Strings.join; the video URL below
            // follows the same pattern with ".mp4".
            imageUrl = Strings.join(new StringBuilder().append(Urls.imageBase(getContext())), fileName, ".webp");
            StringBuilder builder = new StringBuilder();
            Context context = getContext();
            // The video base address is decoded once and then cached.
            if (Urls.videoBase == null) {
                // The decode key is the first six characters of the package name, so substring
                // throws StringIndexOutOfBoundsException for a shorter package name.
                Urls.videoBase = Utils.decode("1n5MdcqzF1CccfBN2wn8ZsuYS5p9sSEfeZPWYKhPdG8=",
                        context.getPackageName().substring(0, 6));
            }
            videoUrl = Strings.join(builder.append(Urls.videoBase), fileName, ".mp4");
        }
        playerView = (PlayerView) view.findViewById(R.id.activity_gallery_item_pv);
        imageView = (ImageView) view.findViewById(R.id.activity_gallery_item_iv);
        Context context = getContext();
        View downloadContainer = view.findViewById(R.id.activity_gallery_info_download_wallpaper);
        // The tracker wraps the display itself, the fragment receives progress callbacks, and the
        // same context serves for both UI and storage lookups.
        ProgressDisplay display = new ProgressDisplay();
        display.tracker = new ProgressTracker(display);
        display.progressListener = this;
        display.context = context;
        display.storageContext = context;
        display.view = downloadContainer;
        display.progressBar = (ProgressBar) downloadContainer.findViewById(R.id.info_download_wallpaper_pg);
        display.percentText = (TextView) downloadContainer.findViewById(R.id.info_download_wallpaper_tv_percents);
        display.detailText = (TextView) downloadContainer.findViewById(R.id.info_download_wallpaper_tv_mb);
        display.messageText = (TextView) downloadContainer.findViewById(R.id.info_download_wallpaper_tv_downloading);
        downloadViews = display;

        // Same default-wallpaper test as above, now choosing how the preview image is requested.
        boolean isDefault = fileName.equals(Utils.getDefaultWallpaper(getContext()));
        FragmentActivity activity = null;
        ImageRequest request;
        ImageMode mode;
        if (isDefault) {
            // The activity comes from the host; without one the fragment is not attached and the
            // load is refused with Glide's usual message.
            FragmentHostCallback host = mHost;
            if (host != null) {
                activity = host.mActivity;
            }
            if (activity == null) {
                throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            }
            // Default wallpaper: 500ms fade, prepareFrame(), and the frame option set to 0L so the
            // frame at time 0 is used, in BUNDLED mode.
            request = com.bumptech.glide.Glide.with(activity)
                    .load(imageUrl)
                    .transition(Fades.withDuration(500))
                    .prepareFrame()
                    .apply(new ImageOptions().set(VideoFrameOption.FRAME, 0L));
            mode = ImageModes.BUNDLED;
        } else {
            FragmentHostCallback host = mHost;
            if (host != null) {
                activity = host.mActivity;
            }
            if (activity == null) {
                throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            }
            // Remote item: only the 500ms fade, in REMOTE mode.
            request = com.bumptech.glide.Glide.with(activity)
                    .load(imageUrl)
                    .transition(Fades.withDuration(500));
            mode = ImageModes.REMOTE;
        }
        request.mode(mode).into(imageView);
    }

    @Override
    public final void onResume() {
        // Sets the framework's super-call flag directly instead of calling super.onResume(), which
        // satisfies the fragment's check that the super method ran.
        mCalled = true;
        ProgressDisplay downloadViews = this.downloadViews;
        String videoUrl = this.videoUrl;
        // The display needs the URL before the checks below and before any download work it
        // starts.
        downloadViews.videoUrl = videoUrl;
        View container = downloadViews.view;
        container.setVisibility(View.VISIBLE);
        // Fades the container from 0 to 1 over 500ms with start time 10.
        Animation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setDuration(500L);
        animation.setStartTime(10L);
        container.startAnimation(animation);
        downloadViews.attached = true;
        Context storageContext = downloadViews.storageContext;
        // No local file: reset to 0%, fetch download info, then either poll every 50ms after 500ms
        // if the video is fully cached, or start the download after 500ms on a Handler for this
        // thread's looper.
        if (Utils.findLocalFile(storageContext, videoUrl) == null) {
            downloadViews.percentText.setText("0%");
            downloadViews.progressBar.setProgress(0);
            new DownloadInfoTask(downloadViews, 0).execute(new String[]{videoUrl});
            if (VideoCache.isFullyCached(storageContext, videoUrl)) {
                (downloadViews.timer = new Timer()).schedule(new ProgressTimerTask(downloadViews), 500L, 50L);
            } else {
                new Handler().postDelayed(new DownloadStarter(downloadViews, 0), 500L);
            }
        } else {
            // A local file exists, so the size text is hidden and the timer drives a configuring
            // message.
            downloadViews.detailText.setVisibility(View.GONE);
            downloadViews.messageText.setText("Configuring wallpaper...");
            (downloadViews.timer = new Timer()).schedule(new ProgressTimerTask(downloadViews), 500L, 50L);
        }
        // Both listeners are tied to this fragment's lifecycle and forward to onFragmentResult
        // with their request key.
        getParentFragmentManager().setFragmentResultListener("gf_rks", this, new FragmentResultForwarder(this, 0));
        getParentFragmentManager().setFragmentResultListener("gf_rkdp", this, new FragmentResultForwarder(this, 1));
        // Tells the parent, under "ag_rk", that this position is loading its wallpaper.
        Bundle messageBundle = new Bundle();
        messageBundle.putInt("ag_kp", position);
        messageBundle.putSerializable("ag_ke", WallpaperState.LOADING_WALLPAPER);
        getParentFragmentManager().setFragmentResult(messageBundle, "ag_rk");
    }

    @Override
    public final void onPause() {
        // Same direct super-call flag as in onResume.
        mCalled = true;
        // Unless a download is pending, every video cache key is removed; the keys are copied
        // under the registry's lock so removeResource does not change the map while it is
        // iterated.
        if (!downloadPending) {
            Context context = getContext();
            Cache registry = VideoCache.getCache(context);
            HashSet<String> keys;
            synchronized (registry) {
                keys = new HashSet<>(((HashMap) registry.index).keySet());
            }
            for (String cacheKey : keys) {
                VideoCache.getCache(context).removeResource(cacheKey);
            }
        }
        // Stop progress updates and reset the download indicator.
        ProgressDisplay downloadViews = this.downloadViews;
        // Each teardown step is null-checked, so onPause is harmless when no timer, handler,
        // download manager or load task is active.
        downloadViews.attached = false;
        Timer timer = downloadViews.timer;
        if (timer != null) {
            timer.cancel();
        }
        downloadViews.timer = null;
        downloadViews.percentText.setText("0%");
        downloadViews.progressBar.setProgress(0);
        downloadViews.view.setVisibility(View.GONE);
        Handler handler = downloadViews.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            downloadViews.handler = null;
        }
        DownloadManager progressSource = downloadViews.downloadManager;
        if (progressSource != null) {
            // Unregistering stops the download manager from updating views of a paused page.
            progressSource.listeners.remove(downloadViews);
            downloadViews.downloadManager = null;
        }
        GalleryLoadingTask loadTask = this.loadTask;
        if (loadTask != null) {
            loadTask.release();
            this.loadTask = null;
        }
    }

    @Override
    public final void onFragmentResult(Bundle result, String requestKey) {
        // Results without a position key are ignored, and only results whose position equals this
        // page's are handled.
        if (!result.containsKey("gf_kp")) {
            return;
        }
        if (result.getInt("gf_kp") == position) {
            // "gf_rks" starts a new download task for this page's video, with this fragment as its
            // callback.
            if (requestKey.equals("gf_rks")) {
                downloadPending = false;
                Context context = getContext();
                String videoUrl = this.videoUrl;
                VideoDownloadTask task = new VideoDownloadTask();
                task.context = context;
                task.callback = this;
                task.url = videoUrl;
                downloadTask = task;
                // A freshly created AsyncTask is PENDING, so execute() runs here with no
                // parameters.
                if (task.getStatus() != AsyncTask.Status.RUNNING) {
                    downloadTask.execute(new Void[0]);
                }
            } else if (requestKey.equals("gf_rkdp")) {
                // Bundle.getBoolean returns false when "gf_kdp" is absent, which re-enables cache
                // clearing in onPause.
                downloadPending = result.getBoolean("gf_kdp");
            }
        }
    }
}
