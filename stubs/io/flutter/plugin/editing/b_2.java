/*
 * Stand-in for a class of the Flutter engine's package, which no registry here serves: it sets and
 * clears the app's notification delegate through the real NotificationManager.
 */
package io.flutter.plugin.editing;

import android.app.NotificationManager;

public class b_2 {
    public static void n(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void x(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }
}
