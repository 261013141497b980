/*
 * Delivers change callbacks for one PrefsFile to a set of listeners. All three switching_field
 * cases do the same work and differ only in where the clear flag comes from. Cases 0 and 1 read it
 * from a Ref.BooleanRef in state, and other values read the cleared field of a PrefsTransaction.
 * When notifyOnClear and the flag are both true, each listener first gets a null key. Then each
 * changed key is reported to each listener, from the last key to the first.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Set;

import kotlin.jvm.internal.Ref;

public final class ListenerNotifier implements Runnable {

    public final int switching_field;
    public final PrefsFile prefs;
    /**
     * Its type has to match switching_field, a Ref.BooleanRef for 0 or 1 and a PrefsTransaction
     * otherwise, or the cast in run() throws ClassCastException.
     */
    public final Object state;
    public final Set listeners;
    public final ArrayList changedKeys;

    public ListenerNotifier(PrefsFile prefs, Object state, Set listeners, ArrayList changedKeys, int switching_field) {
        this.switching_field = switching_field;
        this.prefs = prefs;
        this.state = state;
        this.listeners = listeners;
        this.changedKeys = changedKeys;
    }

    @Override
    public final void run() {
        switch (switching_field) {
            case 0: {
                // The flag is read when run() executes, so whatever value it holds at that moment
                // decides the clear callback.
                Ref.BooleanRef wasCleared = (Ref.BooleanRef) state;
                if (prefs.notifyOnClear && wasCleared.element && listeners != null) {
                    for (SharedPreferences.OnSharedPreferenceChangeListener listener : (Set<SharedPreferences.OnSharedPreferenceChangeListener>) listeners) {
                        // The null key reports the clear, and it comes before any key callback.
                        listener.onSharedPreferenceChanged(prefs, null);
                    }
                }
                // Changed keys are reported from last to first
                ListIterator keys = changedKeys.listIterator(changedKeys.size());
                // Example: with changedKeys [a, b] and listeners L1, L2, the calls are b to L1, b
                // to L2, a to L1, a to L2 (listener order follows the Set).
                while (keys.hasPrevious()) {
                    String key = (String) keys.previous();
                    // With a null listener set no callback is made, though the keys are still
                    // walked; with an empty key list only the clear callback can happen.
                    if (listeners != null) {
                        for (SharedPreferences.OnSharedPreferenceChangeListener listener : (Set<SharedPreferences.OnSharedPreferenceChangeListener>) listeners) {
                            listener.onSharedPreferenceChanged(prefs, key);
                        }
                    }
                }
                return;
            }
            case 1: {
                Ref.BooleanRef wasCleared = (Ref.BooleanRef) state;
                if (prefs.notifyOnClear && wasCleared.element && listeners != null) {
                    for (SharedPreferences.OnSharedPreferenceChangeListener listener : (Set<SharedPreferences.OnSharedPreferenceChangeListener>) listeners) {
                        listener.onSharedPreferenceChanged(prefs, null);
                    }
                }
                ListIterator keys = changedKeys.listIterator(changedKeys.size());
                while (keys.hasPrevious()) {
                    String key = (String) keys.previous();
                    if (listeners != null) {
                        for (SharedPreferences.OnSharedPreferenceChangeListener listener : (Set<SharedPreferences.OnSharedPreferenceChangeListener>) listeners) {
                            listener.onSharedPreferenceChanged(prefs, key);
                        }
                    }
                }
                return;
            }
            default: {
                PrefsTransaction transaction = (PrefsTransaction) state;
                // Here the clear flag comes from the transaction rather than from a BooleanRef.
                if (prefs.notifyOnClear && transaction.cleared && listeners != null) {
                    for (SharedPreferences.OnSharedPreferenceChangeListener listener : (Set<SharedPreferences.OnSharedPreferenceChangeListener>) listeners) {
                        listener.onSharedPreferenceChanged(prefs, null);
                    }
                }
                ListIterator keys = changedKeys.listIterator(changedKeys.size());
                while (keys.hasPrevious()) {
                    String key = (String) keys.previous();
                    if (listeners != null) {
                        for (SharedPreferences.OnSharedPreferenceChangeListener listener : (Set<SharedPreferences.OnSharedPreferenceChangeListener>) listeners) {
                            listener.onSharedPreferenceChanged(prefs, key);
                        }
                    }
                }
                return;
            }
        }
    }
}
