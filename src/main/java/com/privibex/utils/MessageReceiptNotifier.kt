/*
 * Passes the stored conversation ID to the message-receipt status listener, and does nothing when
 * no listener is registered.
 */
package com.privibex.utils

import com.privibex.core._YIMCore

internal class MessageReceiptNotifier (private val conversationID: String) : Function0<Unit> {

    override fun invoke() {
        _YIMCore.listenerManager.callback_status_msg_receipt?.invoke(conversationID)
    }
}
