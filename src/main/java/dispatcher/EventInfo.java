package dispatcher;

/**
 * What happened to an event.
 */
public final class EventInfo {
    public final String name;

    public EventInfo(String name) {
        this.name = name;
    }
}
