package tasks;

import okhttp3.internal.concurrent.TaskRunner;

/**
 * Stands in for OkHttp's task runner: hands on to OkHttp's shared one.
 */
public final class TaskScheduler {
    public static final TaskRunner shared = TaskRunner.INSTANCE;
}
