package ads;

/**
 * Marks the activity that shows the splash (app-open) ad: the launcher.
 */
public interface AdCallback {
}
