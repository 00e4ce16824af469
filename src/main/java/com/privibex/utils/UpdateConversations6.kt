/*
 * Passes its conversation list as is, with no conversion, to the recent-conversation update
 * listener when one is registered.
 */
package com.privibex.utils

import com.privibex.core._YIMCore
import com.privibex.model.YIMConversation

internal class UpdateConversations6 (private val conversations: MutableList<YIMConversation>): Function0<Unit> {

    override fun invoke() {
        _YIMCore.listenerManager.callback_recentConversation_update?.invoke(conversations)
    }
}
