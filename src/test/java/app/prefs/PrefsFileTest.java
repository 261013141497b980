/*
 * Exercises PrefsFile, a preferences store with the SharedPreferences API kept in a data file, a
 * transaction log, an old log and a backup. Every instance opens the same directory and name "t",
 * so instances in one test share files. data parses the data file directly so its content can be
 * compared with getAll. The tests cover replaying commits into a new instance, recovering from a
 * cut-short rewrite through the backup, and listener order and clear reporting. They also check
 * that a second instance's commit reaches the first through its file observer.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsFileTest {

    /**
     * Each open() uses this directory, so a second instance reads what the first wrote.
     */
    final File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p");

    PrefsFile open() {
        return new PrefsFile(RuntimeEnvironment.getApplication(), dir, "t");
    }

    static Map data(PrefsFile prefs) throws IOException {
        // parseValues returns a pair, and its second part is the value map.
        return (Map) PrefsFile.parseValues(new BufferedReader(new FileReader(prefs.dataFile))).getSecond();
    }

    @Test
    public void committedValuesAreReplayedForANewInstanceAndFoldedIntoTheDataFile() throws Exception {
        PrefsFile first = open();
        first.getAll();
        // After the first load, the observer is stopped so later file changes don't reach this
        // instance while the test checks its files.
        first.fileObserver.stopWatching();
        HashSet<String> set = new HashSet<>(Arrays.asList("x", "y z"));
        // Each value covers an edge case. The string holds a newline and quotes, the long is 2^40
        // (1099511627776, beyond int range), and 0.1f has no exact binary form. The set has an
        // element with a space. "gone" is removed again by a later apply.
        assertTrue(first.edit().putString("s", "line\n\"q\"").putInt("i", 7).putLong("l", 1L << 40)
                .putFloat("f", 0.1f).putBoolean("b", true).putStringSet("t", set).putInt("gone", 1).commit());
        first.edit().remove("gone").apply();
        assertTrue(first.transactionFile.length() > 0);

        PrefsFile second = open();
        assertEquals("line\n\"q\"", second.getString("s", null));
        assertEquals(7, second.getInt("i", 0));
        assertEquals(1L << 40, second.getLong("l", 0));
        assertEquals(0.1f, second.getFloat("f", 0), 0f);
        assertTrue(second.getBoolean("b", false));
        assertEquals(set, second.getStringSet("t", null));
        assertFalse(second.contains("gone"));
        // The log was replayed into a new data file and rotated
        assertEquals(second.getAll(), data(second));
        assertEquals(0, second.transactionFile.length());
        assertTrue(second.oldTransactionFile.length() > 0);
        assertFalse(second.backupFile.exists());
    }

    @Test
    public void loadingRecoversFromABackupAndKeepsValuesOverAnUnreadableDataFile() throws Exception {
        PrefsFile prefs = open();
        prefs.getAll();
        prefs.fileObserver.stopWatching();
        prefs.edit().putInt("k", 1).commit();
        // A first load makes sure the data file holds k before it is copied as the backup.
        new FileLoadTask(prefs, 0).call();
        // A rewrite cut short: the backup is whole, the data file partial
        Files.copy(prefs.dataFile.toPath(), prefs.backupFile.toPath());
        Files.writeString(prefs.dataFile.toPath(), "{\"name\":\"t\",\"val");
        new FileLoadTask(prefs, 0).call();
        // k comes back from the backup, the data file is rewritten to match it, and the backup is
        // deleted.
        assertEquals(1, prefs.getInt("k", 0));
        assertEquals(prefs.getAll(), data(prefs));
        assertFalse(prefs.backupFile.exists());

        // Unreadable data: the loaded values stay and the log still applies on top, but the data
        // file isn't written over
        Files.writeString(prefs.dataFile.toPath(), "garbage");
        prefs.edit().putInt("j", 2).commit();
        new FileLoadTask(prefs, 0).call();
        assertEquals(1, prefs.getInt("k", 0));
        assertEquals(2, prefs.getInt("j", 0));
        assertEquals("garbage", Files.readString(prefs.dataFile.toPath()));
    }

    @Test
    public void listenersGetAClearAsNullOnlyWhenAskedAndChangedKeysLastFirst() throws Exception {
        PrefsFile prefs = open();
        prefs.edit().putInt("a", 1).commit();
        List<String> seen = new ArrayList<>();
        SharedPreferences.OnSharedPreferenceChangeListener listener = (p, key) -> seen.add(key);
        prefs.registerOnSharedPreferenceChangeListener(listener);
        prefs.notifyOnClear = true;
        // Put b, c and d, then remove d: d was never stored, so only b and c count as changed.
        // With notifyOnClear set, the clear itself comes first as a null key.
        prefs.edit().clear().putInt("b", 2).putInt("c", 3).putInt("d", 4).remove("d").commit();
        // Listeners are posted to the main looper, so nothing arrives before it idles.
        assertTrue(seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(null, "c", "b"), seen);

        seen.clear();
        prefs.notifyOnClear = false;
        // Without notifyOnClear the clear isn't reported, and c, dropped by the clear, isn't
        // either. b is reported even though its value stays 2.
        prefs.edit().clear().putInt("b", 2).putInt("e", 5).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("e", "b"), seen);

        // Another process's commit reaches this one's listeners through the file observer
        seen.clear();
        open().edit().putInt("f", 6).commit();
        // Waits up to 100 × 50 ms for the observer thread to notice the other instance's write.
        for (int i = 0; i < 100 && seen.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("f"), seen);
        assertEquals(6, prefs.getInt("f", 0));
    }
}
