/*
 * Checks that SignInPreferences keeps one shared instance backed by the application's own store
 * named com.google.android.gms.signin, whichever context asks first, and that a null context
 * throws without leaving its lock held.
 */
package signin;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInPreferencesTest {

    @Test
    public void oneInstanceReadsTheApplicationsStore() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("com.google.android.gms.signin", 0).edit().putString("k", "v").commit();
        // A caller's context whose own store must not be used.
        ContextWrapper caller = new ContextWrapper(app) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                throw new AssertionError();
            }
        };
        // Cleared so this call builds the instance anew from the caller context.
        SignInPreferences.instance = null;
        SignInPreferences prefs = SignInPreferences.getInstance(caller);
        assertSame(prefs, SignInPreferences.getInstance(app));
        assertEquals("v", prefs.getString("k"));
        assertNull(prefs.getString("missing"));
    }

    @Test
    public void nullContextFailsWithoutHoldingTheLock() {
        assertThrows(NullPointerException.class, () -> SignInPreferences.getInstance(null));
        assertFalse(SignInPreferences.instanceLock.isLocked());
    }
}
