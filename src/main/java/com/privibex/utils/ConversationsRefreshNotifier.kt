/*
 * Fires the recent-conversation callback with no arguments, if one is registered.
 */
package com.privibex.utils

import com.privibex.core._YIMCore

object ConversationsRefreshNotifier : () -> Unit {

    override fun invoke() {
        _YIMCore.listenerManager.callback_recentConversation?.invoke()
    }

}
