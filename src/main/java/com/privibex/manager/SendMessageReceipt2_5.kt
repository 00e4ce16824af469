/*
 * Converts the conversation rows that need an update into YIMConversation objects and gives them
 * to the recent-conversation update listener.
 */
package com.privibex.manager

import com.privibex.core._YIMCore
import com.privibex.model.YIMConversation
import com.privibex.utils._YIMTable_Conversation

internal class SendMessageReceipt2_5(
    private val needUpdateConversations: List<_YIMTable_Conversation>
): () -> Unit {

    override fun invoke() {
        // 回调：有新的会话更新
        _YIMCore.listenerManager.callback_recentConversation_update?.invoke(
            needUpdateConversations.map {
                // The mapping runs only when a listener is set, because the safe call skips
                // evaluating its argument otherwise.
                YIMConversation(it)
            }
        )
    }
}
