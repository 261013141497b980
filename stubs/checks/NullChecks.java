package checks;

/**
 * Stands in for the Kotlin runtime's parameter null check (Intrinsics.checkNotNullParameter).
 */
public final class NullChecks {

    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
