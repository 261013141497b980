/*
 * Checks that TouchOutsideListener passes a touch to its dialog only when the touch lands outside
 * the content area, and then as ACTION_OUTSIDE. The decor holds a 100x100 view with the
 * android.R.id.content id, and the dialog records the action it receives.
 */
package app.dialog;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchOutsideListenerTest {
    /**
     * -1 means the dialog was never reached, because no MotionEvent action is negative.
     */
    int received = -1;

    @Test
    public void onlyAnUpOutsideReachesTheDialogAsOutside() {
        Dialog dialog = new Dialog(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                received = event.getAction();
                return true;
            }
        };
        FrameLayout decor = new FrameLayout(dialog.getContext());
        View content = new View(dialog.getContext());
        content.setId(android.R.id.content);
        decor.addView(content);
        content.layout(0, 0, 100, 100);
        TouchOutsideListener listener = new TouchOutsideListener(dialog, new Rect(10, 10, 10, 10));

        // (50, 50) is deep inside the content, so onTouch returns false and the dialog gets
        // nothing.
        assertFalse(listener.onTouch(decor, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0)));
        assertEquals(-1, received);

        // (5, 5) lies inside the 100x100 view but within 10 px of its corner, and the test expects
        // it to count as outside.
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0);
        assertTrue(listener.onTouch(decor, up));
        assertEquals(MotionEvent.ACTION_OUTSIDE, received);
        // The caller's event must come back unchanged, with its action still UP and x still 5.
        assertEquals(MotionEvent.ACTION_UP, up.getAction());
        assertEquals(5f, up.getX(), 0);
    }
}
