/*
 * Provides the user account operations as a lazily created singleton. Login goes to
 * _YIMSDK.server, and logout clears the push token, event listeners, socket, current user and
 * database. The other calls emit socket events and hand their callbacks back through
 * _YIMSDK.utils.post. Login state is read from _YIMSDK.currentUser and the server socket.
 */
package com.privibex.manager

import com.google.gson.Gson
import com.privibex.core._YIMCore
import com.privibex.core.___YIMUserManager
import com.privibex.model.YIMEnum_ConversationType
import com.privibex.model._YIMSDK
import com.privibex.model.YIMUser
import com.privibex.model.YIMEnum_LoginResult
import com.privibex.model.YIMResult
import kotlin.LazyThreadSafetyMode

class __YIMUserManager : ___YIMUserManager() {

    companion object {
        /**
         * SYNCHRONIZED lazy builds exactly one instance even when several threads read instance at
         * once, so the init check also runs just once.
         */
        private val instanceLazy: Lazy<__YIMUserManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { __YIMUserManager() }

        internal val instance: __YIMUserManager
            get() = this.instanceLazy.value
    }

    /**
     * A missing option or context only logs a warning, and construction still goes ahead.
     */
    init {
        if (_YIMSDK.option == null || _YIMSDK.context == null) {
            _YIMSDK.utils.log("${__YIMUserManager::class.java.simpleName}:Please init First!")
        }
    }

    override fun login(user: String, token: String, callback: ((YIMResult<YIMEnum_LoginResult>) -> Unit)?) {
        _YIMSDK.server.login(user, token, callback)
    }

    override fun logout() {
        _YIMSDK.push.clearToken()
        _YIMCore.eventManager._event_users.clear()
        _YIMCore.eventManager._event_onlineStatus = null
        _YIMSDK.server.disconnect(false)
        // Once currentUser is null, isLogin returns false in both modes.
        _YIMSDK.currentUser = null
        _YIMSDK.db.close()
    }

    override fun isLogin(needConnect: Boolean): Boolean {
        // With needConnect false, a non-null currentUser is enough. With true, the socket must
        // also exist and be connected, so a user with a null socket gives false.
        return if (needConnect) {
            if (_YIMSDK.currentUser == null) {
                return false
            }
            // a missing or unconnected socket counts as logged out
            val socket = _YIMSDK.server.socket
            if (socket == null || !socket.connected()) {
                return false
            }
            return true
        } else {
            _YIMSDK.currentUser != null
        }
    }

    override fun disturb(user: String, callback: ((Boolean) -> Unit)?) {
        val map = mapOf("conversationID" to user, "conversationType" to YIMEnum_ConversationType.P2P.rawValue)
        // Results, code and msg are ignored, so the caller learns only the boolean outcome,
        // delivered through post either way.
        _YIMSDK.server.emit("disturb", map) { success, results, code, msg ->
            if (success) {
                _YIMSDK.utils.post { callback?.invoke(true) }
            } else {
                _YIMSDK.utils.post { callback?.invoke(false) }
            }
        }
    }

    override fun unDisturb(user: String, callback: ((Boolean) -> Unit)?) {
        val map = mapOf("conversationID" to user, "conversationType" to YIMEnum_ConversationType.P2P.rawValue)
        // Mirrors disturb, sending the same P2P payload under the unDisturb event.
        _YIMSDK.server.emit("unDisturb", map) { success, results, code, msg ->
            if (success) {
                _YIMSDK.utils.post { callback?.invoke(true) }
            } else {
                _YIMSDK.utils.post { callback?.invoke(false) }
            }
        }
    }

    override fun queryInfo(user: String, callback: (Boolean, YIMUser?) -> Unit) {
        // When not logged in, no event is emitted, but the failure still reaches the callback
        // through post.
        if (!_YIMCore.userManager.isLogin()) {
            _YIMSDK.utils.post { callback(false, null) }
            return
        }
        val map = mapOf("accid" to user)
        _YIMSDK.server.emit("queryUserInfo", map) { success, results, code, msg ->
            if (!success) {
                _YIMSDK.utils.post { callback(false, null) }
            } else {
                _YIMSDK.utils.post {
                    // The user entry is serialized back to JSON and parsed by Gson into YIMUser
                    // inside the posted block.
                    val obj = results!!.get("user")!!
                    val json = _YIMSDK.utils.toJson(obj)
                    val userInfo = Gson().fromJson(json, YIMUser::class.java)
                    callback(true, userInfo)
                }
            }
        }
    }

    override fun getDisturbs(callback: (List<String>) -> Unit) {
        // Reads the cached P2P disturb list with no server call, passing an empty list when it is
        // null.
        _YIMSDK.utils.post { callback(_YIMSDK.disturbs_p2p ?: emptyList()) }
    }

}
