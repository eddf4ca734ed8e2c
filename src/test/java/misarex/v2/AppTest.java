/*
 * Checks, under Robolectric, two things about the application object. First, the instance started
 * from the manifest becomes the core host's context, and startup logs the MultiDex capability
 * line. Second, onCreate writes the kill status into Flutter's shared preferences only when the
 * recorded exit was user-requested. The second test depends on order: a crash exit is added first
 * and a user-requested one second, with onCreate run again after each so it reads the newest
 * record.
 */
package misarex.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import services.AppServices;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startsFromManifestAndRegistersCoreHost() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, AppServices.instance().registry.coreHost.context);
        assertTrue(ShadowLog.getLogsForTag("MultiDex").stream()
                .anyMatch(log -> log.msg.startsWith("VM has multidex support")));
    }

    @Test
    public void onlyUserCloseWritesKillStatus() {
        App app = (App) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
        // The manifest-driven startup ran before any exit info was added, so the key must still be
        // absent here.
        assertFalse(prefs.contains("flutter.app_kill_status"));
        shadowOf(app.getSystemService(ActivityManager.class))
                .addApplicationExitInfo("misarex.v2", 0, ApplicationExitInfo.REASON_CRASH, 0);
        app.onCreate();
        // A crash exit must leave the preference untouched.
        assertFalse(prefs.contains("flutter.app_kill_status"));
        shadowOf(app.getSystemService(ActivityManager.class))
                .addApplicationExitInfo("misarex.v2", 0, ApplicationExitInfo.REASON_USER_REQUESTED, 0);
        app.onCreate();
        // The key carries the "flutter." prefix so the Dart side of Flutter's preferences can read
        // it.
        assertEquals("manually_close", prefs.getString("flutter.app_kill_status", null));
    }
}
