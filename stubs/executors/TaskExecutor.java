package executors;

import java.util.concurrent.Executor;

/**
 * Stands in for the download manager's executor: runs each task on a thread of its own, named by id.
 */
public final class TaskExecutor implements Executor {

    public final int id;

    public TaskExecutor(int id) {
        this.id = id;
    }

    @Override
    public void execute(Runnable task) {
        new Thread(task, "TaskExecutor-" + id).start();
    }
}
