/*
 * Converts each _YIMTable_Conversation into a YIMConversation and hands the new list to the
 * recent-conversation update listener, if one is registered.
 */
package com.privibex.utils

import com.privibex.core._YIMCore
import com.privibex.model.YIMConversation

internal class ConversationListUpdateNotifier (private val needUpdateConversations: MutableList<_YIMTable_Conversation>) : Function0<Unit> {

    override fun invoke() {
        _YIMCore.listenerManager.callback_recentConversation_update?.let {
            it.invoke(needUpdateConversations.map { item -> YIMConversation(item) })
        }
    }
}
