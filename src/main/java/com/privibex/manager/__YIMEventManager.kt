/*
 * A lazily created singleton registers and unregisters online-status events for lists of user IDs
 * by emitting to _YIMSDK.server. It keeps the watched IDs in _event_users and a single handler in
 * _event_onlineStatus. Every outcome reaches the caller through _YIMSDK.utils.postDelayed.
 */
package com.privibex.manager

import com.privibex.core.___YIMEventManager
import com.privibex.model.YIMEnum_EventOnline
import com.privibex.model._YIMSDK
import kotlin.LazyThreadSafetyMode

internal class __YIMEventManager private constructor() : ___YIMEventManager() {
    override fun register_onlineStatus(users: List<String>,
                                       onRegister: ((success: Boolean) -> Unit)?,
                                       onEvent: (userId: String, status: YIMEnum_EventOnline) -> Unit) {
        // An empty list, or one with repeated IDs such as [a, a], fails at once with false and
        // never reaches the server.
        if (users.isNullOrEmpty() || users.toSet().size != users.size) {
            _YIMSDK.utils.postDelayed {
                onRegister?.invoke(false)
            }
        } else {
            // The IDs are recorded and the handler replaced only on success, and a later
            // registration overwrites onEvent for all users already watched.
            _YIMSDK.server.emit("register_online", mapOf("users" to _YIMSDK.utils.encode(users))) { success, _, _, _ ->
                if (success) {
                    //添加用户事件
                    _event_users.addAll(users)
                    //设置事件
                    _event_onlineStatus = onEvent
                }
                _YIMSDK.utils.postDelayed {
                    onRegister?.invoke(success)
                }
            }
        }
    }

    override fun unRegister_onlineStatus(users: List<String>,
                                         onUnRegister: ((success: Boolean) -> Unit)?) {
        if (users.isNullOrEmpty() || users.toSet().size != users.size) {
            _YIMSDK.utils.postDelayed {
                onUnRegister?.invoke(false)
            }
        } else {
            _YIMSDK.server.emit("register_offline", mapOf("users" to _YIMSDK.utils.encode(users))) { success, _, _, _ ->
                if (success) {
                    users.forEach {
                        //移除用户事件
                        _event_users.remove(it)
                    }
                    // The handler is dropped only when no watched user remains, so unregistering
                    // some IDs keeps events flowing for the rest.
                    if (_event_users.isEmpty()) {
                        //清除事件
                        _event_onlineStatus = null
                    }
                }
                _YIMSDK.utils.postDelayed {
                    onUnRegister?.invoke(success)
                }
            }
        }
    }

    //region: 单例
    companion object {
        internal val instance: __YIMEventManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            __YIMEventManager()
        }
    }
    //endregion

    init {
        // A missing option or context is only logged, and the instance is still created.
        if (_YIMSDK.option == null || _YIMSDK.context == null) {
            _YIMSDK.utils.logError("${this.javaClass.simpleName}:Please init First!")
        }
    }
}
