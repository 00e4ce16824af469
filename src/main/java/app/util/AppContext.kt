/*
 * Companion-only helpers that read facts about the running app through one Application held in the
 * companion: its version code and name from the package manager, and whether its own process is in
 * the foreground. Every helper goes through getContext(), so reassigning application redirects all
 * of them.
 */
package app.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.example.lib_common.base.BaseApplication

class AppContext {

    companion object {
        /**
         * Read once, when the companion is first touched; a later reassignment changes what every
         * helper below reads.
         */
        var application: Application = BaseApplication.mContext

        fun getContext(): Application {
            return application
        }

        fun getVersionCode(): Int {
            // -1 stands for both a blank package name and a package the manager can't find.
            if (getContext().packageName.isNullOrBlank()) {
                return -1
            }
            return try {
                val pi = getContext().packageManager.getPackageInfo(getContext().packageName, 0)
                pi?.run { versionCode } ?: -1
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                -1
            }
        }

        fun getVersionName(): String? {
            // Unlike getVersionCode, failures here give an empty string, while versionName itself
            // can still be null.
            if (getContext().packageName.isNullOrBlank()) {
                return ""
            }
            return try {
                val pi = getContext().packageManager.getPackageInfo(getContext().packageName, 0)
                pi?.run { versionName }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                ""
            }
        }

        fun isAppInForeground(): Boolean {
            val processes = (getContext()
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            if (processes == null || processes.isEmpty()) {
                return false
            }
            for (process in processes) {
                // A process counts only if it is named after this package and ranked foreground; a
                // null or empty list gives false.
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName == getContext().packageName
                ) {
                    return true
                }
            }
            return false
        }
    }

    init {
        // Any attempt to create an instance fails, so the companion is the only way in.
        throw UnsupportedOperationException("u can't instantiate me...")
    }
}
