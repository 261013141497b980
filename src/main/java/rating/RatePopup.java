/*
 * Holds the rating survey's state: the activity it belongs to, its dialog and three answer
 * buttons, which RateClickListener and CancelCallback act on, and the last star value.
 */
package rating;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The rating survey: its views and dialog; the stars set the rating.
 */
public final class RatePopup implements RatingBar.OnRatingBarChangeListener {
    public Activity activity;
    public float rating;
    public ScrollView contentView;
    public TextView yesButton;
    public TextView laterButton;
    public TextView noButton;
    /**
     * Null until the survey is shown; every answer dismisses it.
     */
    public Dialog dialog;

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        this.rating = rating;
    }
}
