/*
 * Fires the recent-conversation listener, if one is registered, with no arguments.
 */
package com.privibex.manager

import com.privibex.core._YIMCore

object SendMessageRevoke24 : Function0<Unit> {

    override fun invoke() {
        _YIMCore.listenerManager.callback_recentConversation?.invoke()
    }

}
