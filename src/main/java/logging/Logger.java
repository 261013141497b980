/*
 * Writes debug messages to the Android log under the tag Prefs.
 */
package logging;

import android.util.Log;

public final class Logger {

    public static void log(String message) {
        Log.d("Prefs", message);
    }
}
