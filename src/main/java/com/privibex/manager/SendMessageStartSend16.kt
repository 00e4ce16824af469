/*
 * Deferred task that forwards the message, push option, manager and finish callback unchanged to
 * __YIMMessageManager.sendToServerEntry, keeping no state of its own.
 */
package com.privibex.manager

import com.privibex.model.YIMMessage
import com.privibex.model.YIMPushOption

internal class SendMessageStartSend16(
    private val message: YIMMessage,
    private val push: YIMPushOption,
    private val manager: __YIMMessageManager,
    private val callbackFinish: YIMClosure_MessageFinish?
) : Function0<Unit> {
    override fun invoke() {
        __YIMMessageManager.sendToServerEntry(
            this.message,
            this.push,
            this.manager,
            this.callbackFinish
        )
    }
}
