/*
 * Handles the result of an attachment upload. On failure it marks the message Fail, saves it and
 * schedules SendMessageUploadErrorCallback. On success it stores the returned URL, saves it and
 * hands control to onSuccess.
 */
package com.privibex.manager

import com.privibex.model.YIMEnum_MessageState
import com.privibex.model.YIMMessage
import com.privibex.model._YIMSDK

internal class SendMessageUploadResultCallback(private val message: YIMMessage, private val manager: __YIMMessageManager, private val onSuccess:() -> Unit, private val callbackFinish: ((
    isSuccess: Boolean,
    message: YIMMessage,
    code: Int,
    msg: String
)->Unit)?):(Boolean, String?, String?) -> Unit {
    override fun invoke(isSuccess: Boolean, url: String?, error: String?) {
        if (!isSuccess) {
                    message.messageState = YIMEnum_MessageState.Fail
                    manager.updateMessage(message)

                    _YIMSDK.utils.runDelayed (block = SendMessageUploadErrorCallback(
                        callbackFinish,
                        message,
                        error
                    ))

                    // The return keeps a failed upload from reaching the url handling below.
                    return
                }

                // On success, url must be non-null and the attachment present; otherwise this
                // throws.
                message.attachment!!.url = url!!
                manager.updateMessage(message)
                // No finish callback is called here; any later report is left to onSuccess.
                onSuccess.invoke()
    }
}
