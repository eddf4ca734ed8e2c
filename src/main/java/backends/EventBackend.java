package backends;

/**
 * A backend that events are sent through, registered by name.
 */
public interface EventBackend {
}
