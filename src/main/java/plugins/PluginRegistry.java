/*
 * registerWith builds the CoreHost from the application context; coreHost stays null until it
 * runs.
 */
package plugins;

import android.content.Context;

import coreplugin.CoreHost;

/**
 * Registers the app's plugins.
 */
public final class PluginRegistry {
    public CoreHost coreHost;

    public void registerWith(Context context) {
        coreHost = new CoreHost(context.getApplicationContext());
    }
}
