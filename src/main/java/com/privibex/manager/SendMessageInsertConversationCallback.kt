/*
 * Wraps each conversation row as a YIMConversation and passes the list to
 * callback_recentConversation_insert, if set. The ObjectRef is read only when this is invoked, and
 * its element must be non-null by then.
 */
package com.privibex.manager

import com.privibex.core._YIMCore
import com.privibex.model.YIMConversation
import com.privibex.utils._YIMTable_Conversation
import kotlin.jvm.internal.Ref

internal class SendMessageInsertConversationCallback(private val needUpdateConversations: Ref.ObjectRef<List<_YIMTable_Conversation>>): () -> Unit{
    override fun invoke() {
        _YIMCore.listenerManager.callback_recentConversation_insert?.invoke(needUpdateConversations.element!!.map {
            YIMConversation(it)
        })
    }
}
