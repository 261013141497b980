package connections;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnectionPool;

/**
 * Stands in for OkHttp's connection pool: hands on to OkHttp's own (5 idle connections at most).
 */
public final class IdlePool {
    public final RealConnectionPool pool;

    public IdlePool(TaskRunner runner, long keepAlive, TimeUnit unit) {
        pool = new RealConnectionPool(runner, 5, keepAlive, unit);
    }
}
