/*
 * Passes upload progress (total, current) to the message-level callback along with the message.
 * Nothing happens if no callback is set.
 */
package com.privibex.manager

import com.privibex.model.YIMMessage

internal class SendMessageUploadProgressCallback(private val callbackUpload: ((message: YIMMessage, total:Long, current: Long)->Unit)?, private val message: YIMMessage):(Long, Long) -> Unit {
    override fun invoke(total: Long, current: Long) {
        callbackUpload?.invoke(
                    message,
                    total,
                    current
                )
    }
}
