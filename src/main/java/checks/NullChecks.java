package checks;

/**
 * Refuses null where a value is required.
 */
public final class NullChecks {
    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
