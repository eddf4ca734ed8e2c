package compat;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;

import java.util.List;

/**
 * Reads the recorded reasons why this app's processes ended.
 */
public final class ExitReasons {
    /** Every recorded exit of the package, newest first. */
    public static List<ApplicationExitInfo> historicalExitReasons(ActivityManager am, String packageName) {
        return am.getHistoricalProcessExitReasons(packageName, 0, 0);
    }
}
