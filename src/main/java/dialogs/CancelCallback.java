/*
 * Turns a dialog's cancel into a survey answer: with type 1 a cancel is handled exactly as a tap
 * on the survey's later button.
 */
package dialogs;

import android.content.DialogInterface;

import rating.RateClickListener;
import rating.RatePopup;

/**
 * Dialog cancels: 1 the rating survey, which then counts as "later".
 */
public final class CancelCallback implements DialogInterface.OnCancelListener {
    public final int type;
    public final Object target;

    public CancelCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Any other type ignores the cancel; the null view is never read by the later case.
        if (type == 1) {
            new RateClickListener((RatePopup) target, 1).onClick(null);
        }
    }
}
