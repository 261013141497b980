/*
 * Holds shared objects created once when the class loads. These are the executor that runs
 * FileLoadTask jobs, a name-filter regex, an empty byte array, a cache map and a starting
 * transaction. The class object of FileObserver serves as a monitor. Any throwable during setup is
 * rethrown without wrapping.
 */
package app.prefs;

import android.os.FileObserver;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.text.Regex;

public abstract class StoreDefaults {

    public static final byte[] emptyBytes = new byte[0];

    public static final ExecutorService executor;

    /**
     * Matches any single character other than '-', '_', '.', ASCII letters and digits.
     */
    public static final Regex invalidCharPattern = new Regex("[^-_.A-Za-z\\d]");

    public static final PrefsTransaction initialTransaction;

    public static final Class fileObserverClass;

    public static final HashMap cache;

    static {
        try {
            // Class.forName can throw a checked ClassNotFoundException, which is why the setup
            // sits in a try.
            fileObserverClass = Class.forName(FileObserver.class.getName());
            HashMap cache2 = new HashMap<>();
            cache = cache2;
            PrefsTransaction PrefsTransaction2 = new PrefsTransaction();
            // Long.MIN_VALUE sorts below any other sequence number.
            PrefsTransaction2.sequence = Long.MIN_VALUE;
            initialTransaction = PrefsTransaction2;
            ExecutorService executorService = Executors.newCachedThreadPool();
            executor = executorService;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown unchanged and unchecked, and the
        // return type lets a caller write throw.
        throw (T) thrown;
    }
}
