/*
 * Deferred task that reports a failed send to the finish callback with false, the message, 0 and
 * the new-conversation query error text.
 */
package com.privibex.manager

import com.privibex.model.YIMMessage

internal class SendMessageStartSend7(
    private val callbackFinish: YIMClosure_MessageFinish?,
    private val message: YIMMessage
) : Function0<Unit> {
    override fun invoke() {
        this.callbackFinish?.invoke(false, this.message, 0, "query new conversation error1")
    }
}
