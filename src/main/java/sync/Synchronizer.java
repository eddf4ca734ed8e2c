package sync;

/**
 * Runs work under a lock.
 */
public interface Synchronizer {
    void runLocked(Runnable task);
}
