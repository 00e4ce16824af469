/*
 * Takes a local file path for a message attachment, records the path and file size, and saves the
 * message. It then hands over to uploadToOssEntry with the same message, type, manager and
 * callbacks.
 */
package com.privibex.manager

import com.privibex.model.YIMEnum_MessageType
import com.privibex.model.YIMMessage
import java.io.File

internal class SendMessageUploadCallback(private val message: YIMMessage, private val manager: __YIMMessageManager, private val messageType: YIMEnum_MessageType, private val callbackUpload: ((
    message: YIMMessage,
    total: Long,
    current: Long
)->Unit)?,private val onSuccess:() -> Unit, private val callbackFinish: ((
    isSuccess: Boolean,
    message: YIMMessage,
    code: Int,
    msg: String
)->Unit)?): (String) -> Unit {
    override fun invoke(path: String) {
        // The attachment must already exist; if it is null, this throws.
        message.attachment!!.url = path
        // File.length() returns 0 for a missing path, so the size becomes 0 instead of an error.
        message.attachment!!.size = File(path).length()
        manager.updateMessage(message)
        __YIMMessageManager.uploadToOssEntry(
            message,
            messageType,
            callbackUpload,
            manager,
            onSuccess,
            callbackFinish
        )
    }
}
