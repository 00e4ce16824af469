/*
 * A process-wide singleton that extends ___YIMPushManager with handlers for Huawei, Xiaomi and
 * Meizu push events. Each register method only stores the given callback in a field of the base
 * class. Each event method forwards its arguments to JalnoDex and does not call the stored
 * callback. The instance is built on first access to instance.
 */
package com.privibex.manager

import android.content.Context
import android.os.Bundle

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.privibex.core.___YIMPushManager
import com.privibex.model._YIMSDK
import com.jalnodex.JalnoDex

import kotlin.LazyThreadSafetyMode

class __YIMPushManager private constructor() : ___YIMPushManager() {
    companion object {
        /**
         * Synchronized lazy initialisation makes concurrent first accesses build a single
         * instance.
         */
        private val instanceLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED){ __YIMPushManager() }
        internal val instance get() = instanceLazy
    }

    /**
     * The check only logs; construction still succeeds when option or context is missing.
     */
    init {

        // 初始化检查
        if (_YIMSDK.option == null || _YIMSDK.context == null) {
            _YIMSDK.utils.log("${__YIMPushManager::class.java.simpleName}:Please init First!")
        }
    }

    // ￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣
    // 华为推送 回调
    override fun register_huawei_onNewToken(callback: (String, Bundle) -> Unit) {
        // Registration only stores the callback. The override below forwards to JalnoDex and does not
        // invoke the stored callback itself.
        huawei_onNewToken = callback
    }
    override fun huawei_onNewToken(string: String?, bundle: Bundle?) {
        JalnoDex.huawei_onNewToken(string, bundle)
    }

    // ￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣
    // 小米推送 回调
    override fun register_xiaomi_onReceiveRegisterResult(callback: (Context, MiPushCommandMessage) -> Unit) {
        xiaomi_onReceiveRegisterResult = callback
    }
    /**
     * As with Huawei, the stored Xiaomi callback is not invoked here.
     */
    override fun xiaomi_onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {
        JalnoDex.xiaomi_onReceiveRegisterResult(context, message)
    }

    // ￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣￣
    // 魅族推送 回调
    override fun register_meizu_onRegisterStatus(callback: (Context, RegisterStatus) -> Unit) {
        meizu_onRegisterStatus = callback
    }
    override fun meizu_onRegisterStatus(context: Context, registerStatus: RegisterStatus) {
        JalnoDex.meizu_onRegisterStatus(context, registerStatus)
    }
}
