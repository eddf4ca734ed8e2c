/*
 * Throws IllegalArgumentException with the given message when a string is null or empty.
 */
package validation;

/**
 * Argument checks.
 */
public final class Checks {
    public static void requireNotEmpty(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }
}
