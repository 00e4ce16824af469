/*
 * Reports whether this app's own process is ranked at the cached importance level, found by
 * matching the package name against the system's running-process list.
 */
package app.core

import android.app.ActivityManager
import android.content.Context

/**
 * 应用进程状态检测器
 */
object AppForegroundChecker {
    
    /**
     * 判断本应用进程的重要性是否为缓存(后台)级别
     */
    fun isAppInForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val packageName = context.packageName
        
        activityManager.runningAppProcesses?.forEach { process ->
            if (process.processName == packageName) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
            }
        }
        // Reached when the process list is null or no entry matches the package name.
        return false
    }
}
