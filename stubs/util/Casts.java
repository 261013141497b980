package util;

import tasks.TaskSource;

/**
 * Stands in for the checked cast the minifier left as a call: a pending-task entry is a TaskSource.
 */
public final class Casts {

    public static TaskSource check(Object value) {
        return (TaskSource) value;
    }
}
