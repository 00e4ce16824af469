/*
 * Pushes a fixed list of conversation rows to the recent-conversation update listener, wrapping
 * each row as a YIMConversation. Nothing happens when no listener is set.
 */
package com.privibex.manager

import com.privibex.core._YIMCore
import com.privibex.model.YIMConversation
import com.privibex.utils._YIMTable_Conversation

class SendMessageRevoke26(private val needUpdateConversations: List<_YIMTable_Conversation>) :
    Function0<Unit> {

    override fun invoke() {
        _YIMCore.listenerManager.callback_recentConversation_update?.invoke(
            needUpdateConversations.map {
                YIMConversation(it)
            })
    }

}
