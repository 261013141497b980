package tasks;

/**
 * Stands in for Play services' TaskCompletionSource: the side that completes a TaskState.
 */
public final class TaskSource {
    public final TaskState task = new TaskState();

    /** Fails the task unless it has already completed; false when it had. */
    public boolean setException(Exception exception) {
        synchronized (task.lock) {
            // Play services' setException throws here; only trySetException returns false.
            if (task.completed) {
                return false;
            }
            task.completed = true;
            task.exception = exception;
        }
        task.listeners.dispatch(task);
        return true;
    }
}
