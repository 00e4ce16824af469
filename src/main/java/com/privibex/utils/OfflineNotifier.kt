/*
 * Reports the stored user as Offline through the online-status event handler, if a handler is
 * registered.
 */
package com.privibex.utils

import com.privibex.core._YIMCore
import com.privibex.model.YIMEnum_EventOnline

internal class OfflineNotifier(private val user: String) : Function0<Unit> {

    override fun invoke() {
        _YIMCore.eventManager._event_onlineStatus?.invoke(user, YIMEnum_EventOnline.Offline)
    }
}
