/*
 * Wraps each conversation row from the given list in a YIMConversation and passes the mapped list
 * to the insert callback, if one is registered.
 */
package com.privibex.utils

import com.privibex.core._YIMCore
import com.privibex.model.YIMConversation

internal class _YIMServerOnServer2_1_2_2_1_1_2(
    private val needUpdateConversations: List<_YIMTable_Conversation>
) : () -> Unit {

    override fun invoke() {
        _YIMCore.listenerManager.callback_recentConversation_insert?.invoke(
            needUpdateConversations.map { YIMConversation(it) }
        )
    }
}
