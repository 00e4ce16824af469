package com.privibex.core

import android.content.Context
import android.os.Bundle
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.xiaomi.mipush.sdk.MiPushCommandMessage

/**
 * Keeps one callback per push service for its registration or token event. The abstract on-methods
 * are the entry points that receive those events.
 */
abstract class ___YIMPushManager {
    internal var huawei_onNewToken: ((String, Bundle) -> Unit)? = null
    internal var meizu_onRegisterStatus: ((Context, RegisterStatus) -> Unit)? = null
    internal var xiaomi_onReceiveRegisterResult: ((Context, MiPushCommandMessage) -> Unit)? = null

    /**
     * Token and bundle may both be null, so handlers must not assume either is present.
     */
    abstract fun huawei_onNewToken(token: String?, bundle: Bundle?)

    abstract fun meizu_onRegisterStatus(context: Context, registerStatus: RegisterStatus)

    abstract fun register_huawei_onNewToken(callback: (String, Bundle) -> Unit)

    abstract fun register_meizu_onRegisterStatus(callback: (Context, RegisterStatus) -> Unit)

    abstract fun register_xiaomi_onReceiveRegisterResult(callback: (Context, MiPushCommandMessage) -> Unit)

    abstract fun xiaomi_onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?)
}
