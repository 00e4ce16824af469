/*
 * Passes the given list unchanged to the recent-conversation update callback, and does nothing
 * when none is registered.
 */
package com.privibex.utils

import com.privibex.core._YIMCore
import com.privibex.model.YIMConversation

class RecentConversationsUpdateNotifier(private val conversations: List<YIMConversation>) : () -> Unit {

    override fun invoke() {
        _YIMCore.listenerManager.callback_recentConversation_update?.invoke(conversations)
    }

}
