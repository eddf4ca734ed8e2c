package ui;

/**
 * Handles a back gesture.
 */
public interface BackDelegate {
    void handleBack();
}
