/*
 * Runs one scheduled event against the scheduler's store: run casts the scheduler's Synchronizer
 * to EventStore and inserts the event under the destination's backend name.
 */
package work;

import persistence.EventStore;

import scheduling.EventScheduler;

import transport.Destination;
import transport.Event;

/**
 * Work run for a scheduled event.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final EventScheduler scheduler;
    public final Destination destination;
    public final Event event;

    /**
     * With a scheduler whose synchronizer is not an EventStore, run throws ClassCastException.
     */
    public DispatchTask(EventScheduler scheduler, Destination destination, Event event, int kind) {
        this.kind = kind;
        this.scheduler = scheduler;
        this.destination = destination;
        this.event = event;
    }

    /** Kind 3 stores the event for its destination. */
    @Override
    public final void run() {
        ((EventStore) scheduler.synchronizer).store(destination.backendName, event);
    }
}
