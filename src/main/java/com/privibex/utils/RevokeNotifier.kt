/*
 * Hands the captured YIMRevokeMessage to the revoke listener, and nothing happens when no listener
 * is set.
 */
package com.privibex.utils

import com.privibex.core._YIMCore
import com.privibex.model.YIMRevokeMessage

internal class RevokeNotifier (private val message: YIMRevokeMessage): Function0<Unit> {

    override fun invoke() {
        _YIMCore.listenerManager.callback_revoke?.invoke(message)
    }
}
