/*
 * Relays each call to the core's recent-conversation listener, if one is registered.
 */
package com.privibex.utils

import com.privibex.core._YIMCore

object RecentConversationCallback : () -> Unit {
    override fun invoke() {
        _YIMCore.listenerManager.callback_recentConversation?.invoke()
    }
}
