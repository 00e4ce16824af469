/*
 * Handles a server conversation list by refreshing each conversation's last message in the
 * conversation manager, then posting two listener tasks.
 */
package com.privibex.utils

import com.privibex.core._YIMCore
import com.privibex.model.YIMConversation
import com.privibex.model._YIMSDK

internal object ServerConversations6 : Function1<MutableList<YIMConversation>?, Unit> {

    override fun invoke(serverConversations: MutableList<YIMConversation>?) {
        // A null list ends here, so no task is posted.
        serverConversations?: return

        serverConversations.forEach {
            _YIMCore.conversationManager._updateLastMessage(it.lastMessage.conversationType, it.lastMessage.conversationID)
        }

        // Posted in this order, only after every last message is refreshed.
        _YIMSDK.utils.post(RecentConversationCallback6)
        _YIMSDK.utils.post(UpdateConversations6(serverConversations))
    }

}
