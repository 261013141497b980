/*
 * Loads, refreshes and saves one PrefsFile's preferences, with switching_field choosing the job
 * that call() runs. Case 0 locks the log file exclusively and restores a leftover backup. It then
 * parses the data file while case 1 reads the pending transactions on the shared executor. It
 * applies those transactions, rewrites the data file with fsync and rotates the transaction files.
 * Last, it copies the result into values under the write lock and starts the file observer. Case 1
 * reads the current transaction file, case 2 reads the old one, and any other value saves through
 * PrefsFile.saveJsonData.
 */
package app.prefs;

import android.system.ErrnoException;
import android.system.Os;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.text.Charsets;

import logging.Logger;

import storage.TransactionReader;

public final class FileLoadTask implements Callable {

    /**
     * Selects the job: 0 is a full load, 1 reads the current transactions, 2 reads the previous
     * transactions, and any other value saves.
     */
    public final int switching_field;
    public final PrefsFile fl;

    public FileLoadTask(PrefsFile fl, int switching_field) {
        this.switching_field = switching_field;
        this.fl = fl;
    }

    @Override
    public final Object call() throws ErrnoException, IOException, InterruptedException, ExecutionException {
        final PrefsFile filePrefs = this.fl;
        switch (switching_field) {
            case 0: {
                // Loads the data file and applies pending transactions while holding the file lock
                filePrefs.ensureLoop();
                // Java file locks belong to the whole process, so this monitor keeps two threads
                // from locking the same file, while the FileLock below keeps other processes out.
                synchronized (filePrefs.logFile) {
                    RandomAccessFile randomAccessFile = null;
                    try {
                        // Mode "rw" creates the log file if it is missing and gives the write
                        // access that an exclusive lock needs.
                        randomAccessFile = new RandomAccessFile(filePrefs.logFile, "rw");
                        FileLock lock = null;
                        try {
                            // Covers the whole file with shared set to false, and blocks until no
                            // other process holds it.
                            lock = randomAccessFile.getChannel().lock(0L, Long.MAX_VALUE, false);
                            // The transaction read is started only after the lock is held, so it
                            // sees the files in their locked state; it runs alongside the parse,
                            // and future.get joins it.
                            Future future = StoreDefaults.executor.submit(new FileLoadTask(filePrefs, 1));
                            // A backup is deleted only after a successful rewrite, so one still
                            // present means a write didn't finish, and the backup replaces the
                            // data file.
                            if (filePrefs.backupFile.exists()) {
                                filePrefs.dataFile.delete();
                                filePrefs.backupFile.renameTo(filePrefs.dataFile);
                            }
                            boolean readable = true;
                            // createNewFile returns true only when no data file existed, in which
                            // case the new file is empty and loadedValues keeps its current map.
                            if (!filePrefs.dataFile.createNewFile()) {
                                try {
                                    Pair parsed;
                                    try (BufferedReader reader = new BufferedReader(
                                            new InputStreamReader(new FileInputStream(filePrefs.dataFile), Charsets.UTF_8),
                                            8192)) {
                                        // parseValues returns a Pair whose second element is the
                                        // key to value map.
                                        parsed = PrefsFile.parseValues(reader);
                                    }
                                    // A parse failure leaves loadedValues as it was, and the
                                    // pending transactions are still applied on top of it in memory.
                                    filePrefs.loadedValues = new HashMap<>((Map) parsed.getSecond());
                                } catch (IOException e) {
                                    Log.getStackTraceString(e);
                                    // Marks the data file as unreadable, which stops the backup
                                    // rename and the rewrite below.
                                    readable = false;
                                }
                            }
                            // Blocks until case 1 finishes; a failure in that task reaches here as
                            // an ExecutionException, which call() declares.
                            Set transactions = (Set) ((Pair) future.get()).getFirst();
                            boolean publish = true;
                            if (!transactions.isEmpty()) {
                                for (PrefsTransaction transaction : (Set<PrefsTransaction>) transactions) {
                                    // Each transaction changes loadedValues in place, in the Set's
                                    // iteration order.
                                    transaction.apply(filePrefs.loadedValues, null);
                                }
                                // Keep a backup of the data file until the new content is written.
                                // A data file that couldn't be read is not written over, and the
                                // transactions stay in their file for the next load.
                                if (filePrefs.backupFile.exists()) {
                                    filePrefs.dataFile.delete();
                                } else if (readable && !filePrefs.dataFile.renameTo(filePrefs.backupFile)) {
                                    // A failed rename leaves no backup, so the data file is left
                                    // untouched and values isn't replaced either.
                                    publish = false;
                                }
                                if (publish && readable) {
                                    try {
                                        try (FileOutputStream stream = new FileOutputStream(filePrefs.dataFile)) {
                                            BufferedWriter writer = new BufferedWriter(
                                                    new OutputStreamWriter(stream, Charsets.UTF_8), 8192);
                                            // Writes the prefs name and the merged map as the full
                                            // new content of the data file.
                                            com.bumptech.glide.PrefsDataWriter.write(writer, filePrefs.prefsName, filePrefs.loadedValues);
                                            writer.flush();
                                            // Forces the bytes to disk before the transaction
                                            // files are rotated, so transactions are dropped only
                                            // once the data they produced is stored.
                                            Os.fsync(stream.getFD());
                                        }
                                        // Rotation: the current transaction file becomes the old
                                        // one, which case 2 reads, and an empty transaction file
                                        // takes its place.
                                        filePrefs.oldTransactionFile.delete();
                                        filePrefs.transactionFile.renameTo(filePrefs.oldTransactionFile);
                                        filePrefs.transactionFile.createNewFile();
                                        // Reached only after the write and rotation succeed; an
                                        // IOException before this point leaves the backup for the
                                        // next load to restore.
                                        filePrefs.backupFile.delete();
                                    } catch (IOException e) {
                                        Log.getStackTraceString(e);
                                    }
                                }
                            }
                            if (publish) {
                                ReentrantReadWriteLock readWriteLock = filePrefs.readWriteLock;
                                ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
                                int readHoldCount;
                                // A thread can't move from a read lock to the write lock, so its
                                // read holds are released first; a thread already holding the
                                // write lock can reenter it directly, so it releases nothing.
                                if (readWriteLock.getWriteHoldCount() == 0) {
                                    readHoldCount = readWriteLock.getReadHoldCount();
                                } else {
                                    readHoldCount = 0;
                                }
                                // Read locks must be released before the write lock can be taken
                                for (int i = 0; i < readHoldCount; i++) {
                                    readLock.unlock();
                                }
                                ReentrantReadWriteLock.WriteLock writeLock = readWriteLock.writeLock();
                                writeLock.lock();
                                try {
                                    // Stores a copy, so later changes to loadedValues are not seen
                                    // by readers of values.
                                    filePrefs.values = new HashMap<>(filePrefs.loadedValues);
                                } finally {
                                    // Read locks are taken again before the write lock is
                                    // released, which the lock permits, so the caller ends with
                                    // the same read count it started with.
                                    for (int i = 0; i < readHoldCount; i++) {
                                        readLock.lock();
                                    }
                                    writeLock.unlock();
                                }
                            }
                        } finally {
                            // The lock is released even when loading throws, so other processes
                            // are not left blocked.
                            if (lock != null) {
                                try {
                                    lock.release();
                                } catch (IOException e) {
                                    throw new IOException("Unable to release FileLock!", e);
                                }
                            }
                        }
                        try {
                            // The file is closed only after its lock has been released.
                            randomAccessFile.close();
                        } catch (IOException e) {
                            Log.getStackTraceString(e);
                        }
                    } catch (IOException e) {
                        Log.getStackTraceString(e);
                        if (randomAccessFile != null) {
                            try {
                                randomAccessFile.close();
                            } catch (IOException e2) {
                                Log.getStackTraceString(e2);
                            }
                        }
                    } catch (Error e) {
                        Log.getStackTraceString(e);
                        if (randomAccessFile != null) {
                            try {
                                randomAccessFile.close();
                            } catch (IOException e2) {
                                Log.getStackTraceString(e2);
                            }
                        }
                    } catch (Throwable e) {
                        if (randomAccessFile != null) {
                            try {
                                randomAccessFile.close();
                            } catch (IOException e2) {
                                Log.getStackTraceString(e2);
                            }
                        }
                        throw e;
                    }
                }
                // When synchronizeObserverStart is set, the shared FileObserver class object is
                // used as a monitor, so that startWatching calls from different instances don't
                // overlap.
                if (filePrefs.synchronizeObserverStart) {
                    synchronized (StoreDefaults.fileObserverClass) {
                        filePrefs.fileObserver.startWatching();
                    }
                } else {
                    filePrefs.fileObserver.startWatching();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Reads the pending transactions; an empty set is used when none can be read
                filePrefs.oldTransactionFile.createNewFile();
                final File transactionFile = filePrefs.transactionFile;
                // A transaction file created just now is empty, so reading is skipped and the
                // empty fallback is returned.
                if (!transactionFile.createNewFile()) {
                    try (BufferedInputStream stream = new BufferedInputStream(new FileInputStream(transactionFile), 8192)) {
                        Logger.log("Generating transactions from initLoad. prefsName=" + filePrefs.prefsName);
                        return TransactionReader.read(stream);
                    } catch (IOException e) {
                        // falls back to the empty result below
                    }
                }
                // Also reached when opening or reading the file throws an IOException.
                return new Pair(EmptySet.INSTANCE, Boolean.FALSE);
            }
            case 2: {
                // Reads the transactions of the previous transaction file
                try (BufferedInputStream stream = new BufferedInputStream(new FileInputStream(filePrefs.oldTransactionFile), 8192)) {
                    return TransactionReader.read(stream);
                } catch (IOException e) {
                    // falls back to the empty result below
                }
                return new Pair(EmptySet.INSTANCE, Boolean.TRUE);
            }
            default:
                // Every switching_field value other than 0, 1 and 2 lands here.
                return PrefsFile.saveJsonData(filePrefs);
        }
    }
}
