/*
 * Runs one of two deferred jobs. Kind 0 passes the target, the payload string and the flag to
 * z_2.a. Any other kind treats the target as a Context, sets or clears the com.google.android.gms
 * notification delegate, and then completes the payload CompletionSource with null.
 */
package app.dispatch;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

import com.geetest.captcha.z_2;

import shared.PreferenceAccess;

import tasks.CompletionSource;

/**
 * Runs a captcha update or configures the notification delegate, chosen by {@code kind}.
 */
public final class NotificationSetupRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final boolean enabled;

    /**
     * Parameters go kind, target, payload, enabled; the payload must be a String for kind 0 and a
     * CompletionSource for any other kind.
     */
    public NotificationSetupRunnable(int kind, Object target, Object payload, boolean enabled) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                z_2.a((z_2) this.target, this.enabled, (String) this.payload);
                return;
            default:
                Context context = (Context) this.target;
                CompletionSource completion = (CompletionSource) this.payload;
                try {
                    // Only proceeds when called from this app's own uid.
                    if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                        Log.e("FirebaseMessaging",
                                "error configuring notification delegate for package " + context.getPackageName());
                        return;
                    }
                    // The flag is written before the delegate changes, so it stays set even if the
                    // NotificationManager call then throws.
                    SharedPreferences.Editor edit = PreferenceAccess.preferences(context).edit();
                    edit.putBoolean("proxy_notification_initialized", true);
                    edit.apply();
                    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                    // Enabling always sets the delegate, but disabling clears it only when the
                    // current delegate is that same package, so any other delegate is left in
                    // place.
                    if (this.enabled) {
                        notificationManager.setNotificationDelegate("com.google.android.gms");
                    } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                        notificationManager.setNotificationDelegate(null);
                    }
                } finally {
                    // Runs on success, on uid mismatch and on exception alike, so waiters are
                    // always released; an exception still propagates out of run.
                    completion.complete(null);
                }
                return;
        }
    }
}
