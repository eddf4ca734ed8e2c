/*
 * Keeps one AppInstance per name in a static, process-wide map: initialize creates and registers
 * an app, and rejects any name already taken.
 */
package appcore;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * An initialized app, kept by name.
 */
public final class AppInstance {
    /**
     * Only touched inside the synchronized initialize, and nothing here removes entries, so a name
     * stays taken for the life of the process.
     */
    private static final Map<String, AppInstance> INSTANCES = new HashMap<>();

    public final String name;
    public final AppConfig config;

    private AppInstance(String name, AppConfig config) {
        this.name = name;
        this.config = config;
    }

    public static synchronized AppInstance initialize(AppConfig config, Context context, String name) {
        // A repeated name throws before anything is built, so the first app under that name stays
        // registered.
        if (INSTANCES.containsKey(name)) {
            throw new IllegalStateException("App named " + name + " already exists");
        }
        AppInstance app = new AppInstance(name, config);
        INSTANCES.put(name, app);
        return app;
    }
}
