/*
 * Reads ElevationOverlayConfig from two themes. The app's AppTheme gives an enabled config with
 * opaque overlay, accent and surface colours. The platform Material theme gives a disabled config
 * whose colours add up to 0.
 */
package app.theme;

import static org.junit.Assert.*;

import android.view.ContextThemeWrapper;

import com.talvilin.wallpaper.bat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ElevationOverlayConfigTest {

    @Test
    public void themeValuesOrDefaults() {
        ElevationOverlayConfig app = new ElevationOverlayConfig(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        assertTrue(app.enabled);
        // The 0xFF top byte is full alpha in ARGB, so each expected colour is opaque.
        assertEquals(0xFF303030, app.overlayColor);
        assertEquals(0xFF6200EE, app.accentColor);
        assertEquals(0xFF121212, app.surfaceColor);

        ElevationOverlayConfig plain = new ElevationOverlayConfig(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_Material));
        assertFalse(plain.enabled);
        assertEquals(0, plain.overlayColor + plain.accentColor + plain.surfaceColor);
    }
}
