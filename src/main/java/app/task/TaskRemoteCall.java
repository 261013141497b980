/*
 * A remote call whose only outcome is finishing its task with false, or with an exception when the
 * call fails. invokeSafely runs finishTask and routes any failure. A DeadObjectException is
 * converted to a status, reported and rethrown, another RemoteException is converted and reported,
 * and a RuntimeException is set on the task source directly. getFeatures returns null,
 * resolvesFeatures returns false, and idle notices are ignored.
 */
package app.task;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.xw;

import errors.StatusException;
import features.ApiFeature;
import tasks.TaskSource;
import tasks.TaskState;
import util.Casts;

/* Remote call that completes its task with false */
public final class TaskRemoteCall extends TaskCall
{
    public final TaskSource taskSource;

    public TaskRemoteCall(TaskSource taskSource)
    {
        super(4);
        this.taskSource = taskSource;
    }

    @Override
    public final void notifyIdle(xw compliance, boolean desired) {}

    @Override
    public final void failWithStatus(Status status)
    {
        taskSource.setException(new StatusException(status));
    }

    @Override
    public final void failWithException(RuntimeException exception)
    {
        taskSource.setException(exception);
    }

    @Override
    public final boolean resolvesFeatures(RemoteRequest remoteRequest)
    {
        Casts.check(remoteRequest.pendingTasks.get(null));
        return false;
    }

    @Override
    public final ApiFeature[] getFeatures(RemoteRequest remoteRequest)
    {
        Casts.check(remoteRequest.pendingTasks.get(null));
        return null;
    }

    @Override
    public final void invokeSafely(RemoteRequest remoteRequest) throws DeadObjectException
    {
        try
        {
            // Never taken; lets the checked catch clauses below compile.
            if (false)
            {
                throw (DeadObjectException) null;
            }
            finishTask(remoteRequest);
        }
        catch (DeadObjectException e)
        {
            failWithStatus(toStatus(e));

            // Rethrown after the task is failed, so the caller also sees that the remote process
            // is gone.
            throw e;
        }
        catch (RemoteException e)
        {
            failWithStatus(toStatus(e));
        }
        catch (RuntimeException e)
        {
            // Runtime failures skip status conversion and are set on the task source unchanged.
            taskSource.setException(e);
        }
    }

    // Completes the task with false unless it has already completed.
    public final void finishTask(RemoteRequest remoteRequest)
    {
        // The entry stored under the null key is removed from pendingTasks before completion.
        Casts.check(remoteRequest.pendingTasks.remove(null));

        TaskState task = taskSource.task;
        // The check and the write share the task's lock, so of two racing completions only the
        // first sets the result; only that first caller reaches the listener dispatch, which runs
        // outside the lock.
        synchronized (task.lock)
        {
            if (task.completed)
            {
                return;
            }
            task.completed = true;
            task.result = Boolean.FALSE;
        }
        task.listeners.dispatch(task);
    }
}
