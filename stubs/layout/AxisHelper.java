package layout;

/**
 * Stands in for Material's carousel orientation helper base: the axis it measures along and the
 * object it was made for.
 */
public abstract class AxisHelper {
    public final int orientation;
    public final Object owner;

    public AxisHelper(int orientation, Object owner) {
        this.orientation = orientation;
        this.owner = owner;
    }
}
