/*
 * Passes the given conversation table rows to callback_recentConversation_update, if set. Each row
 * is wrapped as a YIMConversation and the list keeps its order.
 */
package com.privibex.manager

import com.privibex.core._YIMCore
import com.privibex.model.YIMConversation
import com.privibex.utils._YIMTable_Conversation

internal class DeleteLocalMessagesUpdateCallback(private val needUpdateConversations: List<_YIMTable_Conversation>):() -> Unit{
    override fun invoke() {
        _YIMCore.listenerManager.callback_recentConversation_update?.invoke(needUpdateConversations.map {
            YIMConversation(it)
        })
    }
}
