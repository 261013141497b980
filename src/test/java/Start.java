/*
 * Launches the app the way the home screen would, under Robolectric with native graphics, and
 * prints what each screen shows. It starts the content server, then builds the activity named by
 * the package's launch intent. It steps the main looper until that activity starts another, then
 * builds that one from the intent it sent. open turns any intent into a set-up activity. run and
 * until advance the main looper while other threads get real time to post back. print walks the
 * visible view tree, and image and bitmap describe an ImageView's picture. Nothing is asserted;
 * the output is the result.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.gallery.WallpaperList;

import com.talvilin.wallpaper.bat.R;
import com.talvilin.wallpaper.main.ActivityMain;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The start: the launcher as the home screen opens it, then the main screen; prints what each shows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        contentserver.ContentServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Activity launcher = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        print("launcher", launcher);
        Intent next = null;
        // Polls up to 100 times, with 100 ms of looper time each, for the launcher's next started
        // activity. If none comes, next stays null and open(next) throws a NullPointerException on
        // getComponent.
        for (int n = 0; n < 100 && (next = shadowOf(launcher).getNextStartedActivity()) == null; n++) {
            run(100);
        }
        print("launcher at hand-over, sending " + next, launcher);
        // The main screen is built directly from the launcher's intent, so its extras arrive
        // exactly as sent.
        Activity main = open(next);
        // 3000 ms is 30 steps of run, which gives the grid's image loads time to land before the
        // tree is printed.
        run(3000);
        print("main screen", main);
        // The cast requires the hand-over to end at ActivityMain; any other activity throws a
        // ClassCastException here.
        WallpaperList grid = ((ActivityMain) main).listHolder;
        // Only attached cells are listed, and the i-th attached child is paired with
        // titles.get(i).
        for (int i = 0; i < grid.recyclerView.getChildCount(); i++) {
            System.out.println("  cell " + i + ": " + grid.titles.get(i) + ", " + image(grid.recyclerView.getChildAt(i).findViewById(R.id.activity_main_rv_iv)));
        }
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws Exception {
        // setup() drives create, start, post-create, resume and visible, so the returned activity
        // is fully shown. The class is loaded by name, so any component named in the intent can be
        // opened.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    // Runs the main looper in steps, giving the loader's and player's threads time to answer.
    static void run(int ms) throws InterruptedException {
        // The clock moves 100 ms per step and each step sleeps 30 ms of real time, so ms rounds up
        // to whole steps: run(3000) is 30 steps and run(150) is 2.
        for (int t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
    }

    // Runs what is due until done (10 s at most), the clock standing still.
    static boolean until(BooleanSupplier done) throws InterruptedException {
        // Unlike run, idle() only runs what is already due and never moves the clock, so delayed
        // posts stay pending.
        for (int n = 0; n < 300 && !done.getAsBoolean(); n++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The result is returned rather than asserted, so the caller decides what a timeout means.
        // The condition is checked once more so that one met on the last idle still counts.
        return done.getAsBoolean();
    }

    static void print(String screen, Activity activity) {
        System.out.println("== " + screen);
        print(activity.getWindow().getDecorView(), "  ");
    }

    // Each visible view with its id and its text, progress or image.
    static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // App resource ids start at 0x7f000000, so framework ids and View.NO_ID (-1) print with a
        // blank name instead of failing the lookup.
        String line = indent + view.getClass().getSimpleName() + " " + (view.getId() > 0x7f000000 ? view.getResources().getResourceEntryName(view.getId()) : "");
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        } else if (view instanceof ProgressBar && !((ProgressBar) view).isIndeterminate()) {
            line += " " + ((ProgressBar) view).getProgress() + "%";
        } else if (view instanceof ImageView) {
            line += " " + image((ImageView) view);
        }
        System.out.println(line);
        // The grid's cells are printed with their names.
        if (view instanceof ViewGroup && view.getId() != R.id.activity_main_rv) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    // The image's size and the colour at its centre.
    static String image(ImageView view) {
        Bitmap b = bitmap(view);
        // getPixel gives an ARGB int, and %08x prints all eight hex digits; opaque red prints as
        // #ffff0000.
        return b == null ? "no image" : String.format("image %dx%d #%08x", b.getWidth(), b.getHeight(), b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
    }

    // The loaded bitmap, also while it fades in.
    static Bitmap bitmap(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Layer 1 is the layer a TransitionDrawable fades to, so the new picture is read even
        // while the crossfade runs.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        // A null drawable or any non-bitmap drawable gives null, which image prints as "no image".
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }
}
