package tasks;

import java.util.ArrayDeque;
import java.util.function.Consumer;

/**
 * Stands in for Play services' Task: a result or an exception set once under lock, then told to
 * the listeners.
 */
public final class TaskState {
    public final Object lock = new Object();
    public boolean completed;
    public Object result;
    public Exception exception;
    public final Listeners listeners = new Listeners();

    public void addListener(Consumer<TaskState> listener) {
        listeners.add(listener);
        synchronized (lock) {
            if (!completed) {
                return;
            }
        }
        // Already done: the listener is told now.
        listeners.dispatch(this);
    }

    public static final class Listeners {
        private final ArrayDeque<Consumer<TaskState>> queue = new ArrayDeque<>();

        public synchronized void add(Consumer<TaskState> listener) {
            queue.add(listener);
        }

        // Each listener leaves the queue as it is told, so none is told twice.
        public void dispatch(TaskState task) {
            Consumer<TaskState> listener;
            while ((listener = poll()) != null) {
                // Runs on the completing thread; Play services defaults to the main thread.
                listener.accept(task);
            }
        }

        private synchronized Consumer<TaskState> poll() {
            return queue.poll();
        }
    }
}
