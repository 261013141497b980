package database;

import android.content.Context;

/**
 * Stands in for Media3's StandaloneDatabaseProvider. The stand-in cache keeps its index in a file
 * of its own folder, so this only carries the context.
 */
public final class DatabaseProvider {

    public final Context context;

    public DatabaseProvider(Context context, int flags) {
        this.context = context;
    }
}
