/*
 * Keeps one instance per process, created lazily under a static lock from the application context.
 * Reads strings from the "com.google.android.gms.signin" preferences file under a per-instance
 * lock.
 */
package signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

import util.Utils;

/**
 * Process-wide holder of the sign-in shared preferences.
 */
public final class SignInPreferences {

    public static SignInPreferences instance;
    public static final ReentrantLock instanceLock = new ReentrantLock();

    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences prefs;

    public SignInPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public static SignInPreferences getInstance(Context context) {
        Utils.checkNotNull(context);
        instanceLock.lock();
        try {
            if (instance == null) {
                // The application context is used, so the singleton does not keep the caller's
                // Activity alive.
                instance = new SignInPreferences(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    /**
     * Returns the value associated with the specified {@code key} or null if there is no value.
     */
    public final String getString(String key) {
        lock.lock();
        try {
            // A missing key yields null because null is the default passed in.
            return prefs.getString(key, null);
        } finally {
            lock.unlock();
        }
    }
}
