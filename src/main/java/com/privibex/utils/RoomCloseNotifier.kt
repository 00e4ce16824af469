/*
 * Passes the closed room's ID to the room-close callback when one is registered.
 */
package com.privibex.utils

import com.privibex.core._YIMCore

/**
 * 房间被关闭回调通知
 */
class RoomCloseNotifier(private val roomID: String) : () -> Unit {

    override fun invoke() {
        _YIMCore.listenerManager.callback_room_close?.invoke(roomID)
    }

}
