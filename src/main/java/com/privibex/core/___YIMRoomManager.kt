package com.privibex.core

import com.privibex.model.YIMRoom

/**
 * Results come back through the callback rather than a return value.
 */
abstract class ___YIMRoomManager {
    abstract fun join(roomId: String, callback: (Boolean) -> Unit)

    abstract fun leave(roomId: String, callback: (Boolean) -> Unit)

    abstract fun queryInfo(roomId: String, callback: (Boolean, YIMRoom?) -> Unit)
}
