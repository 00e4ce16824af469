/*
 * Gives the SDK one static entry point. A companion object lazily looks up each manager's
 * singleton and returns it typed as its abstract ___YIM contract, so callers only ever see the
 * abstract API. Initialization is forwarded to the SDK manager, and the other nine managers are
 * exposed only as properties.
 */
package com.privibex.core

import android.content.Context
import com.privibex.manager.__YIMConversationManager
import com.privibex.manager.__YIMEventManager
import com.privibex.manager.__YIMListenerManager
import com.privibex.manager.__YIMMessageManager
import com.privibex.manager.__YIMPushManager
import com.privibex.manager.__YIMRoomManager
import com.privibex.manager.__YIMSDKManager
import com.privibex.manager.__YIMTeamManager
import com.privibex.manager.__YIMUserManager
import com.privibex.manager.__YIMUtilsManager
import com.privibex.model.YIMOption

/**
 * YIM对外Api(管理器)
 *
 * 项目：YIMSdk
 *
 * 功能描述：对外的API
 *
 */
class _YIMCore {

    /**
     * Everything lives in the companion object, so callers write _YIMCore.sdkManager and so on
     * without creating a _YIMCore. The class itself holds no state.
     */
    companion object {
        /**
         * Each by lazy delegate uses Kotlin's default synchronized mode, so the singleton's
         * instance is read once on first access and that same reference is returned afterwards.
         */
        private val sdkManagerLazy by lazy { __YIMSDKManager.instance }
        private val utilsManagerLazy by lazy { __YIMUtilsManager.instance }
        private val userManagerLazy by lazy { __YIMUserManager.instance }
        private val listenerManagerLazy by lazy { __YIMListenerManager.instance }
        private val pushManagerLazy by lazy { __YIMPushManager.instance }
        private val conversationManagerLazy by lazy { __YIMConversationManager.instance }
        private val messageManagerLazy by lazy { __YIMMessageManager.instance }
        private val teamManagerLazy by lazy { __YIMTeamManager.instance }
        private val eventManagerLazy by lazy { __YIMEventManager.instance }
        /**
         * These fields keep the concrete __YIM types. The public getters below cast them to the
         * abstract ___YIM types on every read, and a ClassCastException is thrown at that point if
         * an instance does not extend its abstract counterpart.
         */
        private val roomManagerLazy by lazy { __YIMRoomManager.instance }

        // SDK管理
        val sdkManager: ___YIMSDKManager
            get() = sdkManagerLazy as ___YIMSDKManager

        // 推送管理
        val pushManager: ___YIMPushManager
            get() = pushManagerLazy as ___YIMPushManager

        // 工具管理
        val utilsManager: ___YIMUtilsManager
            get() = utilsManagerLazy as ___YIMUtilsManager

        // 用户管理
        val userManager: ___YIMUserManager
            get() = userManagerLazy as ___YIMUserManager

        // 会话管理
        val conversationManager: ___YIMConversationManager
            get() = conversationManagerLazy as ___YIMConversationManager

        // 消息管理
        val messageManager: ___YIMMessageManager
            get() = messageManagerLazy as ___YIMMessageManager

        // 事件管理
        val eventManager: ___YIMEventManager
            get() = eventManagerLazy as ___YIMEventManager

        // 监听（事件）管理
        val listenerManager: ___YIMListenerManager
            get() = listenerManagerLazy as ___YIMListenerManager

        // 房间管理
        val roomManager: ___YIMRoomManager
            get() = roomManagerLazy as ___YIMRoomManager

        // 群管理
        val teamManager: ___YIMTeamManager
            get() = teamManagerLazy as ___YIMTeamManager

        /**
         * SDK初始化
         *
         * @param context 上下文
         * @param option 初始化信息
         */
        fun init(context: Context, option: YIMOption) {
            // Reading sdkManager here triggers the first lazy lookup of __YIMSDKManager.instance
            // and its cast, unless an earlier access already did.
            sdkManager.init(context, option)
        }

    }

}
