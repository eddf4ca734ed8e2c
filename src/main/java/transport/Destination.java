package transport;

/**
 * Where an event goes: the backend that uploads it.
 */
public final class Destination {
    public final String backendName;

    public Destination(String backendName) {
        this.backendName = backendName;
    }
}
