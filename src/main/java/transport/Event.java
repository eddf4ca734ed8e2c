/*
 * Holds an event's name, payload and metadata map as given; UploadBackend.prepare builds a new
 * Event rather than changing this map.
 */
package transport;

import java.util.Map;

/**
 * An event to upload.
 */
public final class Event {
    public final String name;
    public final String payload;
    public final Map<String, String> metadata;

    public Event(String name, String payload, Map<String, String> metadata) {
        this.name = name;
        this.payload = payload;
        this.metadata = metadata;
    }
}
