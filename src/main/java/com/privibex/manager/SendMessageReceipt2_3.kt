/*
 * Calls the registered recent-conversation listener, if any, with no arguments.
 */
package com.privibex.manager

import com.privibex.core._YIMCore

internal object SendMessageReceipt2_3: () -> Unit {

    override fun invoke() {
        _YIMCore.listenerManager.callback_recentConversation?.invoke()
    }
}
