/*
 * Handles the server's reply to a send request. It sets the message state, and on success also the
 * time and toInfo from the reply. It then saves the message through the manager and schedules
 * SendMessageFinishCallback with the same flag, code and text.
 */
package com.privibex.manager

import com.google.gson.Gson
import com.privibex.model.YIMEnum_MessageState
import com.privibex.model.YIMInfo
import com.privibex.model.YIMMessage
import com.privibex.model._YIMSDK

internal class SendMessageDoSendCallback(private val message: YIMMessage, private val manager: __YIMMessageManager, private val callbackFinish: ((
    isSuccess: Boolean,
    message: YIMMessage,
    code: Int,
    msg: String
)->Unit)?): (Boolean, Map<*, *>?, Int, String) -> Unit {
    override fun invoke(
        isSuccess: Boolean,
        ret: Map<*, *>?,
        code: Int,
        msg: String
    ) {

        if (isSuccess) {
                message.messageState = YIMEnum_MessageState.Success_UnRead
                // On success, ret must be non-null; a missing "time" entry becomes the text "null"
                // and fails to parse. The value is read as text and parsed through Double, so
                // 1.7E12 becomes 1700000000000L and any fraction is dropped.
                message.time = ret!!["time"].toString().toDouble().toLong()
                // toInfo is turned back into JSON and parsed by Gson into a YIMInfo; a missing
                // entry throws.
                message.toInfo = Gson().fromJson(_YIMSDK.utils.toJson(ret["toInfo"]!!), YIMInfo::class.java)
            } else {
                message.messageState = YIMEnum_MessageState.Fail
            }

            // The message is saved before the finish callback is scheduled, so stored state
            // already shows the outcome when the caller is told.
            manager.updateMessage(message)

            _YIMSDK.utils.runDelayed(block = SendMessageFinishCallback(
                    callbackFinish,
                    isSuccess,
                    message,
                    code,
                    msg
                ))
    }
}
