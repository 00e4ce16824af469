/*
 * Singleton task that triggers the recent-conversation listener if one has been set;
 * ServerConversations6 posts it.
 */
package com.privibex.utils

import com.privibex.core._YIMCore

internal object RecentConversationCallback6 : Function0<Unit> {

    override fun invoke() {
        _YIMCore.listenerManager.callback_recentConversation?.invoke()
    }
}
