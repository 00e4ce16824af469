package com.privibex.utils

import com.privibex.core._YIMCore
import com.privibex.model.YIMEnum_EventOnline

internal class OnlineNotifier(private val user: String) : Function0<Unit> {

    override fun invoke() {
        // Always reports Online for this user; OfflineNotifier reports Offline instead.
        _YIMCore.eventManager._event_onlineStatus?.invoke(user, YIMEnum_EventOnline.Online)
    }
}
