/*
 * Holds a fixed list of conversation rows and, when invoked, wraps each row as a YIMConversation
 * and passes the whole list to the registered update listener.
 */
package com.privibex.manager

import com.privibex.core._YIMCore
import com.privibex.model.YIMConversation
import com.privibex.utils._YIMTable_Conversation

// 消息内容改变 -> 页面局部刷新
internal class RecentConversationUpdateCallback (
    private val needUpdateConversations: List<_YIMTable_Conversation>
) : () -> Unit {

    override fun invoke () {
        notifyRecentConversationUpdate()
    }

    private fun notifyRecentConversationUpdate () {
        val listenerManager = _YIMCore.listenerManager
        val updateCallback = listenerManager.callback_recentConversation_update
        // With no update listener registered, the rows are never wrapped and nothing happens.
        if (updateCallback != null) {
            val wrapsList = needUpdateConversations.map {
                YIMConversation(it)
            }
            // 通知页面刷新
            updateCallback.invoke(wrapsList)
        }
    }
}
