/*
 * Shows a percentage both as text, such as "40%" for 40, and on a progress bar, and carries the
 * attached flag and storage context that callers check before touching its views.
 */
package video.download;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Timer;

public final class ProgressDisplay extends ProgressController {

    public TextView percentText;
    public ProgressBar progressBar;
    public Timer timer;
    public boolean attached;
    public View view;
    public TextView messageText;
    public Context storageContext;
    public TextView detailText;

    @Override
    public final void updateProgress(int percent) {
        this.percentText.setText(percent + "%");
        this.progressBar.setProgress(percent);
    }
}
