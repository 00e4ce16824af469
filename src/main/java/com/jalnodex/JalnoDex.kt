package com.jalnodex

import android.content.Context
import android.os.Bundle
import com.jalnodex.core._JalnoDexCore
import com.jalnodex.model.JalnoDexOption
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.xiaomi.mipush.sdk.MiPushCommandMessage

/**
 * JalnoDex: registers the vendor push channels of the device and binds their tokens to an alias
 * on the push server.
 */
object JalnoDex {
    fun init(context: Context, option: JalnoDexOption) = _JalnoDexCore.register(context, option)

    fun setAlias(alias: String?) = _JalnoDexCore.bindAlias(alias)

    fun removeToken() = _JalnoDexCore.removeToken()

    fun huawei_onNewToken(token: String?, bundle: Bundle?) = _JalnoDexCore.onHuaweiToken(token, bundle)

    fun xiaomi_onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) = _JalnoDexCore.onXiaomiCommand(context, message)

    fun meizu_onRegisterStatus(context: Context, registerStatus: RegisterStatus) = _JalnoDexCore.onMeizuRegister(context, registerStatus)
}
