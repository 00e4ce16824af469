/*
 * Passes the room ID to the room-kick callback when one is registered.
 */
package com.privibex.utils

import com.privibex.core._YIMCore

/**
 * 被踢出房间回调通知
 */
class RoomKickNotifier(private val roomID: String) : () -> Unit {

    override fun invoke() {
        _YIMCore.listenerManager.callback_room_kick?.invoke(roomID)
    }

}
