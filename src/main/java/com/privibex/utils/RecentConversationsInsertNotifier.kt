/*
 * Converts each row held in the shared reference to a YIMConversation and passes the list to the
 * insert callback. The reference must be set first.
 */
package com.privibex.utils

import com.privibex.core._YIMCore
import com.privibex.model.YIMConversation
import kotlin.jvm.internal.Ref

class RecentConversationsInsertNotifier(private val needUpdateConversations: Ref.ObjectRef<List<_YIMTable_Conversation>>) : () -> Unit {

    override fun invoke() {
        _YIMCore.listenerManager.callback_recentConversation_insert?.invoke(
            needUpdateConversations.element!!.map { YIMConversation(it) }
        )
    }

}
