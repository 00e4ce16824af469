/*
 * A timer task that, unless a response has already set the shared finish flag, sets it and reports
 * a failure with code 0 and a time-out message.
 */
package com.privibex.utils

import com.privibex.model._YIMSDK
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class EmitTimeoutTask(private val isFinish: Ref.BooleanRef,
                      private val event: String,
                      private val ack: ((Boolean, Map<*, *>?, Int, String) -> Unit)?) : TimerTask() {

    override fun run() {
        if (isFinish.element) return
        isFinish.element = true

        _YIMSDK.utils.log("[emit_response_timeout]: \n\tevent: $event")

        try {
            ack?.invoke(false, null, 0, "[$event] time out")
        } catch (e: Exception) {
        }
    }

}
