/*
 * Singleton that fires the parameterless recent-conversation listener whenever one is registered.
 */
package com.privibex.utils

import com.privibex.core._YIMCore

internal object RecentConversationCallback22 : Function0<Unit> {

    override fun invoke() {
        _YIMCore.listenerManager.callback_recentConversation?.invoke()
    }
}
