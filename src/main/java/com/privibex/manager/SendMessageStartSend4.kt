/*
 * Deferred task that calls the finish callback with false, the message, 0 and the old-conversation
 * query error text.
 */
package com.privibex.manager

import com.privibex.model.YIMMessage

internal class SendMessageStartSend4(
    private val callbackFinish: YIMClosure_MessageFinish?,
    private val message: YIMMessage
) : Function0<Unit> {
    override fun invoke() {
        this.callbackFinish?.invoke(false, this.message, 0, "query old conversation error")
    }
}
