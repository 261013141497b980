/*
 * Forwards touches that land outside a dialog's content view to the dialog itself, so the dialog
 * can treat them as outside touches. The constructor captures the dialog, the left and top insets
 * and the platform's scaled window touch slop. onTouch rebuilds the content bounds shifted by
 * those insets and lets touches inside them pass through unhandled. Any other touch goes to the
 * dialog as a copy whose action is rewritten, and whose location is also rewritten below API level
 * P.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class TouchOutsideListener implements View.OnTouchListener
{
    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;
    public final int touchSlop;

    public TouchOutsideListener(Dialog dialog, Rect insets)
    {
        this.dialog = dialog;
        insetLeft = insets.left;
        insetTop = insets.top;

        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        // Touches inside the dialog's content are not handled here.
        View decor = v.findViewById(android.R.id.content);
        // The bounds are offset by the stored insets but keep the content's own size; for example,
        // content with top 0 and height 800 and an inset top of 24 covers y from 24 to 824.
        int top = decor.getTop() + this.insetTop;
        int left = decor.getLeft() + this.insetLeft;
        int bottom = top + decor.getHeight();
        int right = left + decor.getWidth();
        if (new RectF(left, top, right, bottom).contains(event.getX(), event.getY()))
        {
            return false;
        }

        // obtain gives a separate event, so rewriting its action and location leaves the incoming
        // event unchanged.
        MotionEvent propagated = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // An up outside the content reaches the dialog as ACTION_OUTSIDE.
            propagated.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
        {
            // Below P, send a down just outside the window, past the touch slop, instead.
            propagated.setAction(MotionEvent.ACTION_DOWN);
            // With a slop of 8 the point becomes (-9, -9), one pixel past the slop on both axes.
            propagated.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        // performClick runs for every outside touch, whatever its action, before the dialog sees
        // the event.
        v.performClick();

        // The dialog's answer becomes this listener's return value, so the dialog decides whether
        // the outside touch counts as consumed.
        return dialog.onTouchEvent(propagated);
    }
}
