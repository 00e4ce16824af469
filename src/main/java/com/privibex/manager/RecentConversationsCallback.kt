/*
 * Turns raw conversation rows into YIMConversation objects and marks each as muted or pinned from
 * the lists held on _YIMSDK. It then hands them to the callback with pinned ones first. It takes
 * no arguments, so the rows and the receiver are fixed at construction.
 */
package com.privibex.manager

import com.privibex.model.YIMConversation
import com.privibex.model._YIMSDK
import com.privibex.utils._YIMTable_Conversation

internal class RecentConversationsCallback(private val results: List<_YIMTable_Conversation>,
                                           private val callback: (List<YIMConversation>) -> Unit) : () -> Unit {
    override fun invoke() {
        val yConversations = results.map {
            YIMConversation(it)
        }.map {
            it.apply {
                //这里标记会话免打扰状态
                isDisturb = (_YIMSDK.disturbs_p2p ?: emptyList()).contains(conversationID)
                        || (_YIMSDK.disturbs_team ?: emptyList()).contains(conversationID)
            }
        }
        val topList = ArrayList<YIMConversation>()
        val list = ArrayList<YIMConversation>()
        //区分会话是否置顶
        if (_YIMSDK.conversationTops == null) {//未获取到置顶列表
            list.addAll(yConversations)
        } else {
            yConversations.forEach { conversation ->
                if (_YIMSDK.conversationTops!!.contains(conversation.lastMessage.conversationID)) {
                    conversation.isTop = true
                    topList.add(conversation)
                } else {
                    conversation.isTop = false
                    list.add(conversation)
                }
            }
        }

        // Each group keeps the order of results, so for rows A, B, C with only B pinned the
        // callback receives B, A, C.
        callback(topList + list)
    }
}
