/*
 * Invoking it calls callback_recentConversation with no arguments, if a listener is set.
 */
package com.privibex.manager

import com.privibex.core._YIMCore

internal object DeleteLocalMessagesCallback:() -> Unit{

    override fun invoke() {
        _YIMCore.listenerManager.callback_recentConversation?.invoke()
    }
}
