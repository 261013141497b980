package app.task;

import java.util.HashMap;
import java.util.Map;

import tasks.TaskSource;

/**
 * A remote service connection's state that calls look at: its pending tasks by key.
 */
public class RemoteRequest {
    public Map<Object, TaskSource> pendingTasks = new HashMap<>();
}
