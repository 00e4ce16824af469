/*
 * Drops every entry from a caller-owned list of server conversations whose ID matches one of the
 * given conversations, then requests server messages for each entry left. The list is changed in
 * place, so the caller sees the shortened result. Each request hands its answer to a
 * ServerMessagesCallback that carries the entry and the shared server handler.
 */
package com.privibex.utils

import com.privibex.core._YIMCore
import com.privibex.model.YIMConversation
import com.privibex.model.YIMEnum_ConversationType
import com.privibex.model._YIMSDK
import java.util.NoSuchElementException

class ServerConversationsCallback (
    private val conversationsServer: MutableList<Map<String, Any>>,
    private val server: _YIMServer
) : (List<YIMConversation>?) -> Unit {
    override fun invoke(conversations: List<YIMConversation>?) {

        // A null list removes nothing, so every entry is queried.
        conversations?.forEach { i ->
            when (i.lastMessage.conversationType) {
                YIMEnum_ConversationType.P2P -> {
                    // The P2P peer is whichever side of the last message is not the current user.
                    val to =
                        if (i.lastMessage.from == _YIMSDK.currentUser) {
                            i.lastMessage.to
                        } else {
                            i.lastMessage.from
                        }

                    // Walking backward keeps the remaining indices valid while removing, and it
                    // drops every matching entry, not only the first.
                    for (x in conversationsServer.size - 1 downTo 0) {
                        if (conversationsServer[x]["conversationID"] == to) {
                            conversationsServer.removeAt(x)
                        }
                    }
                }
                YIMEnum_ConversationType.Team -> {
                    // For teams the recipient is compared directly with the stored ID, with no
                    // sender check.
                    val to = i.lastMessage.to

                    for (x in conversationsServer.size - 1 downTo 0) {
                        if (conversationsServer[x]["conversationID"] == to) {
                            conversationsServer.removeAt(x)
                        }
                    }
                }
                else -> {}
            }
        }

        // The entry's type is matched by comparing rawValue with the string form of the stored
        // value, and an unknown type throws, which ends the loop.
        conversationsServer.forEach { i ->
            _YIMCore.messageManager.queryServerMessages(
                YIMEnum_ConversationType.values().firstOrNull { it.rawValue == "${i["conversationType"]}" }
                    ?: throw NoSuchElementException("Array contains no element matching the predicate."),
                "${i["conversationID"]}", null, _YIMSDK.config.messageCount, null,
                ServerMessagesCallback(i, server)
            )
        }
    }
}
