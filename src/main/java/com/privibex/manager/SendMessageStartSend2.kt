/*
 * Deferred task that reports a failed send to the finish callback, with false, 0 and a text asking
 * to log in.
 */
package com.privibex.manager

import com.privibex.model.YIMMessage

internal class SendMessageStartSend2(
    private val callbackFinish: YIMClosure_MessageFinish?,
    private val message: YIMMessage
) : Function0<Unit> {
    override fun invoke() {
        this.callbackFinish?.invoke(false, this.message, 0, "Please login first")
    }
}
