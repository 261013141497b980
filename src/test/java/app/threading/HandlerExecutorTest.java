/*
 * Checks that HandlerExecutor, built on a c_2 that wraps a Handler, runs a task on the thread
 * behind that Handler's looper.
 */
package app.threading;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.activity.result.c_2;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandlerExecutorTest {

    @Test
    public void runsOnTheHandlersLooperThread() throws Exception {
        HandlerThread looper = new HandlerThread("looper");
        looper.start();
        // The one-slot queue hands the running thread back to the test thread. poll waits at most
        // 5 s and returns null on timeout, which then fails assertSame.
        ArrayBlockingQueue<Thread> ran = new ArrayBlockingQueue<>(1);
        new HandlerExecutor(new c_2(new Handler(looper.getLooper()))).execute(() -> ran.add(Thread.currentThread()));
        assertSame(looper, ran.poll(5, TimeUnit.SECONDS));
        // Quitting ends the looper thread so it doesn't outlive the test.
        looper.quit();
    }
}
