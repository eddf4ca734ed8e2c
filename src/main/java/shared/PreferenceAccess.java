/*
 * Opens a fixed, private SharedPreferences file, so every caller with the same context reads the
 * same stored values.
 */
package shared;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The messaging preferences.
 */
public final class PreferenceAccess {
    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
