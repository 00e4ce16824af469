/*
 * Deferred task that passes the message to the start callback, if one was given.
 */
package com.privibex.manager

import com.privibex.model.YIMMessage

internal class SendMessageStartSend1(
    private val callbackStart: YIMClosure_MessageStart?,
    private val message: YIMMessage
) : Function0<Unit> {
    override fun invoke() {
        this.callbackStart?.invoke(this.message)
    }
}
