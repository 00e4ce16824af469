/*
 * Converts each _YIMTable_Conversation to a YIMConversation and delivers the new list to the
 * recent-conversation update listener.
 */
package com.privibex.utils

import com.privibex.core._YIMCore
import com.privibex.model.YIMConversation

internal class UpdateConversations23 (private val needUpdateConversations: MutableList<_YIMTable_Conversation>?) : Function0<Unit> {

    override fun invoke() {
        _YIMCore.listenerManager.callback_recentConversation_update?.let {
            // The !! runs only after a listener is found, so a null list throws only then.
            it.invoke(needUpdateConversations!!.map { item -> YIMConversation(item) })
        }
    }
}
