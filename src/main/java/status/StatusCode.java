package status;

/**
 * An event's status.
 */
public enum StatusCode {
    OK,
    FAILED
}
