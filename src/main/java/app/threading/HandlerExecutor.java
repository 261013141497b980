package app.threading;

import android.os.Handler;

import androidx.activity.result.c_2;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final c_2 target;

    /**
     * Only the p field of target is used, and it is expected to hold an android.os.Handler.
     */
    public HandlerExecutor(c_2 target) {
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        // The target is told: Take this runnable and queue it on your message handler.
        Handler looperHandler = (Handler) target.p;
        // The runnable runs later on the handler's looper thread, not on the calling thread.
        looperHandler.post(runnable);
    }
}
