/*
 * Forwards room join, leave and info queries to _YIMCore.roomManager, and results come only
 * through callbacks. queryInfo passes a nullable YIMRoom alongside its success flag, so check both
 * before use.
 */
package com.privibex

import com.privibex.core._YIMCore
import com.privibex.model.YIMRoom

class _YIMRoomManager {

    companion object {
        val instance: _YIMRoomManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            _YIMRoomManager()
        }
    }

    fun join(roomID: String, callback: (result: Boolean) -> Unit) {
        return _YIMCore.roomManager.join(roomID, callback)
    }

    fun leave(roomID: String, callback: (result: Boolean) -> Unit) {
        return _YIMCore.roomManager.leave(roomID, callback)
    }

    fun queryInfo(roomID: String, callback: (result: Boolean, room: YIMRoom?) -> Unit) {
        return _YIMCore.roomManager.queryInfo(roomID, callback)
    }

}
