/*
 * Forwards the conversation ID to the message-receipt status listener, and is skipped when that
 * listener is null.
 */
package com.privibex.utils

import com.privibex.core._YIMCore

internal class MsgReceipt23 (private val conversationID: String) : Function0<Unit> {

    override fun invoke() {
        _YIMCore.listenerManager.callback_status_msg_receipt?.invoke(conversationID)
    }
}
