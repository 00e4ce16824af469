/*
 * Deferred task that gives the finish callback false, the message, 0 and the conversation-update
 * error text, and does nothing else.
 */
package com.privibex.manager

import com.privibex.model.YIMMessage

internal class SendMessageStartSend5(
    private val callbackFinish: YIMClosure_MessageFinish?,
    private val message: YIMMessage
) : Function0<Unit> {
    override fun invoke() {
        this.callbackFinish?.invoke(false, this.message, 0, "update conversation1 error")
    }
}
