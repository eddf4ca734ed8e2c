/*
 * Sets up the application process: before onCreate it loads secondary dex files when the VM lacks
 * native multidex support, then it registers the app with the shared service registry. On API 30
 * or later it also reads the most recent recorded process exit. If that exit looks like the user
 * closing the app, it writes "manually_close" under flutter.app_kill_status in the
 * FlutterSharedPreferences file.
 */
package misarex.v2

import compat.ExitReasons
import multidex.MultiDex
import services.AppServices

import android.app.ActivityManager
import android.app.Application
import android.app.ApplicationExitInfo
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.system.OsConstants
import android.util.Log

import java.io.File

class App : Application() {

    fun initComponents() {
        // Runs the base Application.onCreate, so this must be called once, from onCreate, before
        // anything relies on framework setup.
        super.onCreate()
        AppServices.instance().registry.registerWith(this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        Log.i("MultiDex", "Installing application")
        if (MultiDex.IS_VM_MULTIDEX_CAPABLE) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
        } else {
            try {
                // Test contexts throw here; null then ends the install early without failing
                // startup.
                val appInfo: ApplicationInfo? = try {
                    applicationInfo
                } catch (e: RuntimeException) {
                    Log.w(
                        "MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e
                    )
                    null
                }
                if (appInfo == null) {
                    Log.i(
                        "MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                    )
                    return
                }
                MultiDex.installSecondaryDexes(this, File(appInfo.sourceDir), File(appInfo.dataDir))
            } catch (e: Exception) {
                Log.e("MultiDex", "MultiDex installation failure", e)
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
            Log.i("MultiDex", "install done")
        }
    }

    override fun onCreate() {
        initComponents()
        // ApplicationExitInfo is only available from API 30.
        if (Build.VERSION.SDK_INT < 30) return

        val am = getSystemService(ActivityManager::class.java)
        val exitInfos = ExitReasons.historicalExitReasons(am, packageName)

        // The first entry counts as the last exit; with no recorded exits, nothing is written.
        val lastExitInfo: ApplicationExitInfo = exitInfos.firstOrNull() ?: return

        // Decide whether the last exit looks like the user closing the app
        val manuallyClose = when (lastExitInfo.reason) {
            ApplicationExitInfo.REASON_EXIT_SELF -> true
            ApplicationExitInfo.REASON_SIGNALED -> {
                val status = lastExitInfo.status
                val descContainsRemoveTask = lastExitInfo.description?.contains("remove task", ignoreCase = true) == true
                // A reflection failure yields false, which treats every plain SIGKILL as a manual
                // close.
                val lowMemorySupported = kotlin.runCatching {
                    ActivityManager::class.java.getMethod("isLowMemoryKillReportSupported").invoke(am) as Boolean
                }.getOrDefault(false)
                // For example, SIGKILL with description "remove task" gives true, and SIGKILL with
                // no description on a device that reports low-memory kills gives false.
                status == OsConstants.SIGKILL && (descContainsRemoveTask || !lowMemorySupported)
            }
            ApplicationExitInfo.REASON_USER_REQUESTED, ApplicationExitInfo.REASON_USER_STOPPED -> true
            else -> false
        }

        Log.d("CU App", "📋 ExitInfo: reason=${lastExitInfo.reason}, status=${lastExitInfo.status}, desc=${lastExitInfo.description}")

        // The flag is only ever set here and is never cleared, so an earlier value survives later
        // crash or low-memory exits.
        if (manuallyClose) {
            val prefs = getSharedPreferences("FlutterSharedPreferences", MODE_PRIVATE)
            prefs.edit().putString("flutter.app_kill_status", "manually_close").apply()
            Log.d("CU App", "✅ app_kill_status set to manually_close")
        }
    }
}
