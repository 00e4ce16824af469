/*
 * Bridges push-service events from three vendors into _YIMCore.pushManager. For each vendor, one
 * method feeds an event into the core: a Huawei token, a Meizu register status or a Xiaomi
 * register result. A register_ method hands the core a callback for that same event. The feed-in
 * methods accept nullable values while the callbacks are typed non-null, so any nulls must be
 * dealt with before a callback runs.
 */
package com.privibex

import android.content.Context
import android.os.Bundle
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.privibex.core._YIMCore

class _YIMPushManager {

    companion object {
        val instance: _YIMPushManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            _YIMPushManager()
        }
    }

    fun huawei_onNewToken(token: String?, bundle: Bundle?) {
        _YIMCore.pushManager.huawei_onNewToken(token, bundle)
    }

    fun meizu_onRegisterStatus(context: Context, rregisterStatus: RegisterStatus) {
        _YIMCore.pushManager.meizu_onRegisterStatus(context, rregisterStatus)
    }

    fun register_huawei_onNewToken(callback: (token: String, bundle: Bundle) -> Unit) {
        _YIMCore.pushManager.register_huawei_onNewToken(callback)
    }

    fun register_meizu_onRegisterStatus(callback: (context: Context, registerStatus: RegisterStatus) -> Unit) {
        _YIMCore.pushManager.register_meizu_onRegisterStatus(callback)
    }

    fun register_xiaomi_onReceiveRegisterResult(callback: (context: Context, miPushCommandMessage: MiPushCommandMessage) -> Unit) {
        _YIMCore.pushManager.register_xiaomi_onReceiveRegisterResult(callback)
    }

    fun xiaomi_onReceiveRegisterResult(context: Context?, miPushCommandMessage: MiPushCommandMessage?) {
        _YIMCore.pushManager.xiaomi_onReceiveRegisterResult(context, miPushCommandMessage)
    }
}
