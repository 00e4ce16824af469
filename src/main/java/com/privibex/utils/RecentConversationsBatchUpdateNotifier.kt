/*
 * Converts each row held in the shared reference to a YIMConversation and passes the list to the
 * update callback. The reference must be filled before invocation.
 */
package com.privibex.utils

import com.privibex.core._YIMCore
import com.privibex.model.YIMConversation
import kotlin.jvm.internal.Ref

class RecentConversationsBatchUpdateNotifier(private val needUpdateConversations: Ref.ObjectRef<List<_YIMTable_Conversation>>) : () -> Unit {

    override fun invoke() {
        _YIMCore.listenerManager.callback_recentConversation_update?.invoke(
            needUpdateConversations.element!!.map { YIMConversation(it) }
        )
    }

}
