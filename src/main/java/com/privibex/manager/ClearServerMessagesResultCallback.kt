/*
 * Turns the server's answer to a clear request into a true or false callback, scheduled through
 * runDelayed. The reply map, code and message are ignored.
 */
package com.privibex.manager

import com.privibex.model._YIMSDK

internal class ClearServerMessagesResultCallback(private val callback: ((isSuccess: Boolean)->Unit)?): (Boolean, Map<*, *>?, Int, String) -> Unit {
    override fun invoke(
        isSuccess: Boolean,
        ret: Map<*, *>?,
        code: Int,
        msg: String
    ) {
        if (!isSuccess) {
            _YIMSDK.utils.runDelayed (block = ClearServerMessagesOnErrorCallback(
                callback
            ))
            // Without this return, a failed request would also schedule the success callback.
            return
        }

        _YIMSDK.utils.runDelayed(block = ClearServerMessagesOnSuccessCallback(
            callback
        ))
    }
}
