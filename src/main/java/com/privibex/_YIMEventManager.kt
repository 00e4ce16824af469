package com.privibex

import com.privibex.core._YIMCore
import com.privibex.model.YIMEnum_EventOnline

class _YIMEventManager {

    companion object {

        /**
         * SYNCHRONIZED makes concurrent first reads share one instance.
         */
        val instance: _YIMEventManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            _YIMEventManager()
        }
    }


    /**
     * 注册在线状态监听
     * @param users 用户列表
     * @param callback 回调函数
     * @param onEvent 事件回调
     */
    @JvmOverloads
    fun register_onlineStatus(users: List<String>, callback: ((Boolean) -> Unit)? = null, onEvent: (userId: String, state: YIMEnum_EventOnline) -> Unit) {
        // onEvent comes last so Kotlin callers can pass it as a trailing lambda; callback may be
        // omitted.
        _YIMCore.eventManager.register_onlineStatus(users, callback, onEvent)
    }

    /**
     * 反注册在线状态监听
     * @param users 用户列表
     * @param callback 回调函数
     */
    @JvmOverloads
    fun unRegister_onlineStatus(users: List<String>, callback: ((Boolean) -> Unit)? = null) {
        _YIMCore.eventManager.unRegister_onlineStatus(users, callback)
    }
}
