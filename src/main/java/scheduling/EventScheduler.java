/*
 * Holds the backends by name and the Synchronizer that scheduled work runs through; DispatchTask
 * reads synchronizer from here.
 */
package scheduling;

import backends.EventBackend;

import java.util.Map;
import java.util.logging.Logger;

import sync.Synchronizer;

/**
 * Schedules events for the backends registered by name.
 */
public final class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger(EventScheduler.class.getName());

    /**
     * The map is kept as passed, not copied, so later changes the caller makes show up here.
     */
    public final Map<String, EventBackend> backendRegistry;
    public final Synchronizer synchronizer;

    public EventScheduler(Map<String, EventBackend> backendRegistry, Synchronizer synchronizer) {
        this.backendRegistry = backendRegistry;
        this.synchronizer = synchronizer;
    }
}
