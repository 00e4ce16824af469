/*
 * Delivers the given conversations, mapped to YIMConversation, to the recent-conversation update
 * listener when one is set.
 */
package com.privibex.utils

import com.privibex.core._YIMCore
import com.privibex.model.YIMConversation

internal class ConversationsUpdateNotifier (private val needUpdateConversations: MutableList<_YIMTable_Conversation>?) : Function0<Unit> {

    override fun invoke() {
        _YIMCore.listenerManager.callback_recentConversation_update?.let {
            // This line is reached only when a listener exists, and a null list then throws from
            // !!.
            it.invoke(needUpdateConversations!!.map { item -> YIMConversation(item) })
        }
    }
}
