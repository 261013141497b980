package data;

/**
 * Stands in for Glide's DataSource: where a loaded image came from.
 */
public enum DataOrigin {
    LOCAL, REMOTE, MEMORY_CACHE
}
