package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * Stands in for AppCompat's AppCompatActivity. Its saved-state provider (f.AppCompatStateProvider)
 * and context listener (f.AppCompatContextListener) are registered by the subclass through the
 * inherited registry and listener list.
 */
public class AppCompatActivity extends FragmentActivity {
    /** The key AppCompat keeps its state under. */
    public static final String STATE_KEY = "androidx:appcompat";
}
