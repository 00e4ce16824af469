/*
 * Runs blocks on the main thread after a delay, through one lazily created Handler.
 */
package com.jalnodex.util

import android.os.Handler
import android.os.Looper

object Scheduler {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun postDelayed(ms: Long, block: () -> Unit) {
        handler.postDelayed(block, ms)
    }
}
