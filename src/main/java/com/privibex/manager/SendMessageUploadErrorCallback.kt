/*
 * Reports a failed upload to the finish callback with false, code 0 and the error text after the
 * "file upload error:" prefix. A null error shows as "null".
 */
package com.privibex.manager

import com.privibex.model.YIMMessage

internal class SendMessageUploadErrorCallback(private val callbackFinish: ((
    isSuccess: Boolean,
    message: YIMMessage,
    code: Int,
    msg: String
)->Unit)?, private val message: YIMMessage, private val error: String?):() -> Unit {
    override fun invoke() {
        callbackFinish?.invoke(
                    false,
                    message,
                    0,
                    "file upload error:$error"
                )
    }
}
