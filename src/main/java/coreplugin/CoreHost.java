package coreplugin;

import android.content.Context;

import java.util.HashMap;

/**
 * Initializes apps for the application context.
 */
public final class CoreHost {
    /** Auth domains by app name, shared by all apps. */
    public static final HashMap<String, String> authDomains = new HashMap<>();

    public final Context context;

    public CoreHost(Context context) {
        this.context = context;
    }
}
