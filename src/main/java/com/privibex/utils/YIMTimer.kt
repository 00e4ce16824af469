/*
 * Runs a lambda through WorkManager. The lambda is stored in TaskRegistry's work map under a fresh
 * ULID, and only that ID reaches BaseWorker, as the "workID" input string. A positive period
 * builds a periodic request and anything else a one-time request. The returned YIMTimer holds the
 * single enqueued request's UUID. _YIMSDK.context must be set first or the `!!` throws.
 */
package com.privibex.utils

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.storage.BaseWorker
import com.privibex.model._YIMSDK
import de.huxhorn.sulky.ulid.ULID
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

class YIMTimer(val workIds: List<UUID>) {
    companion object {
        @JvmStatic
        fun run(delay: Long = 0, period: Long = 0, useDelay: Boolean = false, work: () -> Unit): YIMTimer {
            val id = ULID().nextULID()
            TaskRegistry.workTasks()[id] = work
            val data = Data.Builder().putString("workID", id).build()
            // useDelay gates the delay only for periodic work: run(5000, 900000) enqueues without
            // waiting, while the one-time branch always applies delay.
            if (period > 0) {
                val workRequest = PeriodicWorkRequest.Builder(BaseWorker::class.java, period, TimeUnit.MILLISECONDS)
                    .setInputData(data).setInitialDelay(if (useDelay) delay else 0L, TimeUnit.MILLISECONDS).build()
                WorkManager.getInstance(_YIMSDK.context!!).enqueue(workRequest)
                return YIMTimer(listOf(workRequest.id))
            } else {
                val workRequest = OneTimeWorkRequest.Builder(BaseWorker::class.java)
                    .setInputData(data).setInitialDelay(delay, TimeUnit.MILLISECONDS).build()
                WorkManager.getInstance(_YIMSDK.context!!).enqueue(workRequest)
                return YIMTimer(listOf(workRequest.id))
            }
        }
    }
}
