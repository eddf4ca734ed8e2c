/*
 * Pairs a numeric error code with its description as two final fields, with no checks on either.
 */
package compat;

/**
 * The compat web resource error.
 */
public final class RequestError {
    public final int code;
    public final String description;

    public RequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
