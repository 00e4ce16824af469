/*
 * Writes debug-level log lines under the tag JalnoDex.
 */
package com.jalnodex.util

import android.util.Log

object Logger {
    fun log(msg: String) {
        Log.d("JalnoDex", msg)
    }
}
