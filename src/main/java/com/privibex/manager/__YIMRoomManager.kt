/*
 * Handles joining, leaving and looking up rooms by sending named events that carry the room ID
 * through _YIMSDK.server, then reporting the result to a caller's callback. Each method first
 * checks the login state in _YIMCore.userManager. If the user is not logged in, it reports failure
 * without contacting the server. Each result, early or from the server reply, is passed through
 * _YIMSDK.utils.post before the callback runs. One shared instance is built lazily.
 */
package com.privibex.manager

import com.google.gson.Gson
import com.privibex.core._YIMCore
import com.privibex.core.___YIMRoomManager
import com.privibex.model.YIMRoom
import com.privibex.model._YIMSDK

class __YIMRoomManager : ___YIMRoomManager() {
    companion object {
        /**
         * Synchronized lazy creation makes the first access, from any thread, build the single
         * instance that every later access returns.
         */
        internal val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            __YIMRoomManager()
        }
    }

    /**
     * This check only logs. The instance is still built when _YIMSDK.option or context is missing,
     * so __YIMSDKManager.init should run first.
     */
    init {
        if (_YIMSDK.option == null || _YIMSDK.context == null) {
            _YIMSDK.utils.log("${__YIMRoomManager::class.java.simpleName}:Please init First!")
        }
    }


    override fun join(roomID: String, callback: (success: Boolean) -> Unit) {
        if (!_YIMCore.userManager.isLogin()) {
            _YIMSDK.utils.post { callback.invoke(false) }
            return
        }

        // Only the success flag decides the result. The json, extra and exception values in the
        // reply are ignored.
        _YIMSDK.server.emit("joinRoom", mapOf("roomID" to roomID)) { success, json, extra, exception ->
            if (!success) {
                _YIMSDK.utils.post { callback.invoke(false) }
            } else {
                _YIMSDK.utils.post { callback.invoke(true) }
            }
        }
    }

    override fun leave(roomID: String, callback: (success: Boolean) -> Unit) {
        if (!_YIMCore.userManager.isLogin()) {
            _YIMSDK.utils.post { callback.invoke(false) }
            return
        }

        _YIMSDK.server.emit("leaveRoom", mapOf("roomID" to roomID)) { success, json, extra, exception ->
            if (!success) {
                _YIMSDK.utils.post { callback.invoke(false) }
            } else {
                _YIMSDK.utils.post { callback.invoke(true) }
            }
        }
    }

    override fun queryInfo(roomID: String, callback: (success: Boolean, room: YIMRoom?) -> Unit) {
        if (!_YIMCore.userManager.isLogin()) {
            _YIMSDK.utils.post { callback.invoke(false, null) }
            return
        }

        _YIMSDK.server.emit("queryRoomInfo",
                mapOf("roomID" to roomID)) { success, json, extra, exception ->
            if (!success) {
                _YIMSDK.utils.post { callback.invoke(false, null) }
            } else {
                // The reply's "room" entry is turned back into JSON text and parsed into YIMRoom.
                // This parsing runs inside the posted block, so a reply with no json or no "room"
                // entry throws there.
                _YIMSDK.utils.post {
                    val gson = Gson()
                    callback.invoke(true,
                            gson.fromJson(_YIMSDK.utils.toJson(json!!["room"]!!), YIMRoom::class.java))
                }
            }
        }
    }
}
