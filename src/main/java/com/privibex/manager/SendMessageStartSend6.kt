/*
 * Notifies the recent-conversation listener in _YIMCore, if one is registered.
 */
package com.privibex.manager

import com.privibex.core._YIMCore

internal object SendMessageStartSend6 : Function0<Unit> {
    override fun invoke() {
        _YIMCore.listenerManager.callback_recentConversation?.invoke()
    }
}
