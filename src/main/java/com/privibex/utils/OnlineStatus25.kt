package com.privibex.utils

import com.privibex.core._YIMCore
import com.privibex.model.YIMEnum_EventOnline

internal class OnlineStatus25(private val user: String) : Function0<Unit> {

    override fun invoke() {
        // Always reports Online for this user; OnlineStatus26 reports Offline instead.
        _YIMCore.eventManager._event_onlineStatus?.invoke(user, YIMEnum_EventOnline.Online)
    }
}
