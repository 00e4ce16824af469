/*
 * Handles the socket.io acknowledgement for one emitted event and reports it to an optional
 * callback as success, data map, code and message. It shares a Ref.BooleanRef with the matching
 * EmitTimeoutTask, so whichever runs first sets the flag and reports, and the other returns
 * silently. Exceptions thrown by the callback are swallowed.
 */
package com.privibex.utils

import com.privibex.model._YIMSDK
import io.socket.client.Ack
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class EmitResponseListener(private val isFinish: Ref.BooleanRef,
                           private val event: String,
                           private val ack: ((Boolean, Map<*, *>?, Int, String) -> Unit)?) : Ack {

    override fun call(vararg args: Any) {
        try {
            val data = args.firstOrNull() as? JSONObject

            if (data == null) {
                if (isFinish.element) return
                isFinish.element = true

                _YIMSDK.utils.log("[emit_response_null]: \n\tevent: $event")

                try {
                    ack?.invoke(false, null, 0, "null response")
                } catch (e: Exception) {
                }

                return
            }


            // Only code 200 counts as success. For example, code 401 gives success false but still
            // passes the inner data object and message.
            val code = data.getInt("code")
            val success = code == 200
            val message = data.getString("msg") ?: ""

            if (isFinish.element) return
            isFinish.element = true

            _YIMSDK.utils.log("[emit_response_success]: \n\tevent: $event\n\tdata: $data")

            data.remove("code")
            data.remove("msg")

            try {
                ack?.invoke(success, _YIMSDK.utils.jsonToMap(data.opt("data") as? JSONObject), code, message)
            } catch (e: Exception) {
            }

        } catch (e: Exception) {

            // A reply with no code or msg field also ends up here, and is reported with code 0 if
            // the flag is still clear.
            if (isFinish.element) return
            isFinish.element = true

            _YIMSDK.utils.log("[emit_response_exception]: \n\tevent: $event\n\terror: ${e.localizedMessage}")

            try {
                ack?.invoke(false, null, 0, "Exception: ${e.localizedMessage}")
            } catch (e: Exception) {
            }

        }
    }

}
