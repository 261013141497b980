package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import playback.VideoPlayer;

/**
 * Stands in for Media3's PlayerView: a view that shows what its player plays on a SurfaceView, with
 * a buffering spinner over it when asked.
 */
public class PlayerView extends FrameLayout {

    public final SurfaceView surface;
    public final ProgressBar buffering;
    public VideoPlayer player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(surface = new SurfaceView(context));
        addView(buffering = new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        buffering.setVisibility(GONE);
    }

    public void setPlayer(VideoPlayer player) {
        if (player != null) {
            player.setDisplay(surface.getHolder());
        }
        this.player = player;
    }

    /**
     * Shows it outright; Media3 takes a mode and shows it only while buffering.
     */
    public void setShowBuffering(boolean show) {
        buffering.setVisibility(show ? VISIBLE : GONE);
    }
}
