/*
 * Delivers the conversation list it was built with, unchanged, to the recent-conversation update
 * listener if one is set.
 */
package com.privibex.utils

import com.privibex.core._YIMCore
import com.privibex.model.YIMConversation

internal class UpdateConversations8 (private val conversations: MutableList<YIMConversation>): Function0<Unit> {

    override fun invoke() {
        _YIMCore.listenerManager.callback_recentConversation_update?.invoke(conversations)
    }
}
