package androidx.activity.result;

/**
 * Stands in for an AndroidX class (minified name) whose field p holds the Handler that
 * app.threading.HandlerExecutor posts to.
 */
public class c_2 {
    public Object p;

    public c_2(Object p) {
        this.p = p;
    }
}
