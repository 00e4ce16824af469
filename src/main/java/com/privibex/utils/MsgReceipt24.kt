/*
 * Sends the captured conversation ID to the message-receipt status listener, only if one is set.
 */
package com.privibex.utils

import com.privibex.core._YIMCore

internal class MsgReceipt24 (private val conversationID: String) : Function0<Unit> {

    override fun invoke() {
        _YIMCore.listenerManager.callback_status_msg_receipt?.invoke(conversationID)
    }
}
