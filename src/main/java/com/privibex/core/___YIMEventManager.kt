package com.privibex.core

import com.privibex.model.YIMEnum_EventOnline

/**
 * YIM事件管理器
 */
abstract class ___YIMEventManager {

    // 事件：用户在线状态
    internal var _event_onlineStatus: ((String, YIMEnum_EventOnline) -> Unit)? = null

    // 事件-用户在线: 本地维护用户集合
    internal val _event_users: MutableSet<String> = mutableSetOf()

    /**
     * 注册监听用户在线状态
     *
     * ids：用户Id集合
     * callback： 回调
     * onStatus：在线状态回调
     */
    abstract fun register_onlineStatus(
        ids: List<String>,
        callback: ((Boolean) -> Unit)? = null,
        onStatus: (String, YIMEnum_EventOnline) -> Unit
    )

    /**
     * 取消监听用户在线状态
     *
     * ids： 用户Id集合
     * callback：回调
     */
    abstract fun unRegister_onlineStatus(
        ids: List<String>,
        callback: ((Boolean) -> Unit)? = null
    )

}
