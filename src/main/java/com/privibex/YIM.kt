/*
 * Static entry point to the IM SDK. init passes the context and options to _YIMSDKManager. Each
 * manager property fetches its class's shared instance on first access and keeps that reference.
 */
package com.privibex

import android.content.Context
import com.privibex.model.YIMOption

open class YIM {
    companion object {

        @JvmStatic
        fun init(context: Context, option: YIMOption) {
            _YIMSDKManager.getInstance().initialize(context, option)
        }

        /**
         * The lazy delegate uses synchronized mode by default, so concurrent first reads still
         * resolve instance only once.
         */
        @JvmStatic
        val userManager: _YIMUserManager by lazy { _YIMUserManager.instance }

        @JvmStatic
        val listenerManager: _YIMListenerManager by lazy { _YIMListenerManager.instance }

        @JvmStatic
        val pushManager: _YIMPushManager by lazy { _YIMPushManager.instance }

        @JvmStatic
        val conversationManager: _YIMConversationManager by lazy { _YIMConversationManager.instance }

        @JvmStatic
        val messageManager: _YIMMessageManager by lazy { _YIMMessageManager.instance }

        @JvmStatic
        val teamManager: _YIMTeamManager by lazy { _YIMTeamManager.instance }

        @JvmStatic
        val eventManager: _YIMEventManager by lazy { _YIMEventManager.instance }

        @JvmStatic
        val roomManager: _YIMRoomManager by lazy { _YIMRoomManager.instance }

        @JvmStatic
        val utilsManager: _YIMUtilsManager by lazy { _YIMUtilsManager.instance }
    }
}
