package app.task;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.xw;

import features.ApiFeature;

/**
 * Base of a call run against a remote service; type says which kind of call it is.
 */
public abstract class TaskCall {
    // Play services' status code for a remote exception.
    public static final int REMOTE_EXCEPTION = 19;

    public final int type;

    public TaskCall(int type) {
        this.type = type;
    }

    public abstract void notifyIdle(xw compliance, boolean desired);

    public abstract void failWithStatus(Status status);

    public abstract void failWithException(RuntimeException exception);

    public abstract boolean resolvesFeatures(RemoteRequest remoteRequest);

    public abstract ApiFeature[] getFeatures(RemoteRequest remoteRequest);

    public abstract void invokeSafely(RemoteRequest remoteRequest) throws DeadObjectException;

    public static Status toStatus(RemoteException exception) {
        return new Status(REMOTE_EXCEPTION, exception.getClass().getSimpleName() + ": " + exception.getLocalizedMessage());
    }
}
