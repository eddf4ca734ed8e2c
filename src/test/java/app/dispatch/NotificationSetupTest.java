/*
 * Checks that the kind-1 notification setup completes its CompletionSource, and that it changes
 * the notification delegate and a stored flag only when the calling uid is the app's own.
 * ShadowBinder sets the calling uid. The NotificationManager and the preferences persist across
 * the three runs in the test, so their order matters.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import shared.PreferenceAccess;
import tasks.CompletionSource;

@RunWith(RobolectricTestRunner.class)
public class NotificationSetupTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    private void runSetup(boolean enabled) {
        CompletionSource completion = new CompletionSource();
        new NotificationSetupRunnable(1, app, completion, enabled).run();
        // The task must be done once run returns, whether the setup changed anything or not.
        assertTrue(completion.task.isDone());
    }

    @Test
    public void setsAndClearsDelegateOnlyForOwnUid() {
        // A uid one above the app's counts as another caller, so the delegate stays null and the
        // flag key stays absent.
        ShadowBinder.setCallingUid(app.getApplicationInfo().uid + 1);
        runSetup(true);
        assertNull(manager.getNotificationDelegate());
        assertFalse(PreferenceAccess.preferences(app).contains("proxy_notification_initialized"));
        ShadowBinder.setCallingUid(app.getApplicationInfo().uid);
        runSetup(true);
        // Only from the app's own uid is the delegate set to the fixed package and the initialized
        // flag stored as true.
        assertEquals("com.google.android.gms", manager.getNotificationDelegate());
        assertTrue(PreferenceAccess.preferences(app).getBoolean("proxy_notification_initialized", false));
        // Running disabled from the own uid clears the delegate back to null.
        runSetup(false);
        assertNull(manager.getNotificationDelegate());
    }
}
