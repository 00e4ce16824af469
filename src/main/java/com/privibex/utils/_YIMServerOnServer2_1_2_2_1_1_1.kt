package com.privibex.utils

import com.privibex.core._YIMCore

/**
 * Calls the recent-conversation callback, if registered; nothing happens when no listener is set.
 */
internal object _YIMServerOnServer2_1_2_2_1_1_1 : () -> Unit {

    override fun invoke() {
        _YIMCore.listenerManager.callback_recentConversation?.invoke()
    }
}
