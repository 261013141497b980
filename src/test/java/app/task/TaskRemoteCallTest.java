/*
 * Checks how invokeSafely settles the TaskSource's task. A plain request completes it with FALSE,
 * and a repeat call doesn't notify listeners again. An exception thrown while the request's
 * pendingTasks entry is removed fails the task instead. throwing and sneak plant any exception,
 * checked or not, inside HashMap.remove.
 */
package app.task;

import static org.junit.Assert.*;

import android.os.DeadObjectException;
import android.os.RemoteException;

import errors.StatusException;

import java.util.HashMap;

import org.junit.Test;

import tasks.TaskSource;

public class TaskRemoteCallTest {
    int told;

    @Test
    public void finishCompletesWithFalseOnce() throws Exception {
        TaskRemoteCall call = new TaskRemoteCall(new TaskSource());
        call.taskSource.task.addListener(task -> told++);
        call.invokeSafely(new RemoteRequest());
        // The second call finds the task already complete, so told stays 1.
        call.invokeSafely(new RemoteRequest());
        assertEquals(Boolean.FALSE, call.taskSource.task.result);
        assertEquals(1, told);
    }

    @Test
    public void errorsFailTheTask() throws Exception {
        TaskRemoteCall call = new TaskRemoteCall(new TaskSource());
        // A RemoteException is wrapped in a StatusException, is not rethrown, and leaves the
        // result null.
        call.invokeSafely(throwing(new RemoteException("gone")));
        assertTrue(call.taskSource.task.exception instanceof StatusException);
        assertNull(call.taskSource.task.result);
        TaskRemoteCall dead = new TaskRemoteCall(new TaskSource());
        // A DeadObjectException, itself a RemoteException, also fails the task as a
        // StatusException, but it is rethrown to the caller as well.
        assertThrows(DeadObjectException.class, () -> dead.invokeSafely(throwing(new DeadObjectException())));
        assertTrue(dead.taskSource.task.exception instanceof StatusException);
        TaskRemoteCall broken = new TaskRemoteCall(new TaskSource());
        // An unchecked exception is stored as it is, without wrapping.
        broken.invokeSafely(throwing(new IllegalStateException()));
        assertTrue(broken.taskSource.task.exception instanceof IllegalStateException);
    }

    // A request whose pending tasks throw e (unchecked by erasure) when the call removes its entry.
    static RemoteRequest throwing(Exception e) {
        RemoteRequest request = new RemoteRequest();
        request.pendingTasks = new HashMap<>() {
            @Override
            public TaskSource remove(Object key) {
                // Calling sneak with E as RuntimeException lets remove throw a checked exception
                // it cannot declare.
                return TaskRemoteCallTest.<RuntimeException>sneak(e);
            }
        };
        return request;
    }

    @SuppressWarnings("unchecked")
    static <E extends Exception> TaskSource sneak(Exception e) throws E {
        // The cast is unchecked by erasure, so no check runs and the original exception object is
        // thrown.
        throw (E) e;
    }
}
