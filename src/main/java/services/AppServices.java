/*
 * Gives one process-wide AppServices, created eagerly, whose PluginRegistry every caller of
 * instance shares.
 */
package services;

import plugins.PluginRegistry;

/**
 * The app-wide services.
 */
public final class AppServices {
    private static final AppServices INSTANCE = new AppServices();

    public final PluginRegistry registry = new PluginRegistry();

    public static AppServices instance() {
        return INSTANCE;
    }
}
