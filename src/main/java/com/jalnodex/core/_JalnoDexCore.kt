/*
 * Registers the app with several phone-vendor push services, gathers each vendor's token into
 * shared static fields, and reports those tokens with an optional alias to the backend. `register`
 * must run first: it stores the context and options that `bindAlias` and `removeToken` later read.
 * Tokens arrive later through vendor callbacks, background tasks or the public `on*` hooks.
 * `bindAlias` sends whichever tokens are set at that moment. The server-issued aliasID is kept in
 * private SharedPreferences between calls.
 */
package com.jalnodex.core

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

import com.jalnodex.api.ApiConfig

import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.hihonor.push.sdk.HonorPushCallback
import com.hihonor.push.sdk.HonorPushClient
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.support.common.ActivityMgr
import com.meizu.cloud.pushsdk.PushManager
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.listener.IPushQueryActionListener
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.jalnodex.config.JalnoDexJkid
import com.jalnodex.model.JalnoDexOption

import com.jalnodex.util.ApiClient
import com.jalnodex.util.Logger
import com.jalnodex.util.Scheduler

import java.util.Timer
import java.util.TimerTask

/**
 * Holds no instance state; every field and method lives in the companion, so state is
 * process-wide.
 */
abstract class _JalnoDexCore {

    companion object {

        /**
         * Stays null until `register` runs; `bindAlias` dereferences it with `!!` and throws if
         * called earlier.
         */
        private var appContext: Context? = null

        fun setAppContext(context: Context?) {
            this.appContext = context
        }

        fun getAppContext(): Context? {
            return appContext
        }

        private var pushOption: JalnoDexOption? = null

        fun setPushOption(option: JalnoDexOption?) {
            this.pushOption = option
        }

        fun getPushOption(): JalnoDexOption? {
            return pushOption
        }

        private var xiaomiToken: String? = null

        fun setXiaomiToken(token: String?) {
            xiaomiToken = token
        }

        fun getXiaomiToken(): String? {
            return xiaomiToken
        }

        private var huaweiToken: String? = null

        fun setHuaweiToken(token: String?) {
            huaweiToken = token
        }

        fun getHuaweiToken(): String? {
            return huaweiToken
        }

        private var honorToken: String? = null

        fun setHonorToken(token: String?) {
            honorToken = token
        }

        fun getHonorToken(): String? {
            return honorToken
        }

        private var oppoToken: String? = null

        fun setOppoToken(token: String?) {
            oppoToken = token
        }

        fun getOppoToken(): String? {
            return oppoToken
        }

        private var vivoToken: String? = null

        fun setVivoToken(token: String?) {
            vivoToken = token
        }

        fun getVivoToken(): String? {
            return vivoToken
        }

        private var meizuToken: String? = null

        fun setMeizuToken(token: String?) {
            meizuToken = token
        }

        fun getMeizuToken(): String? {
            return meizuToken
        }

        private var alias: String? = null

        fun setAlias(alias: String?) {
            this.alias = alias
        }

        fun getAlias(): String? {
            return alias
        }

        private var pushCallback: ((Any?) -> Unit)? = null

        /**
         * Same effect as `setPushCallback`.
         */
        fun setCallback(callback: ((Any?) -> Unit)?) {
            setPushCallback(callback)
        }

        fun setPushCallback(callback: ((Any?) -> Unit)?) {
            pushCallback = callback
        }

        fun getPushCallback(): ((Any?) -> Unit)? {
            return pushCallback
        }

        fun register(context: Context, option: JalnoDexOption) {

            setAppContext(context)
            setPushOption(option)
            // With no server in the options, `ApiConfig` keeps whatever base URL it already had.
            option.server?.let { ApiConfig.setApiBaseUrl(it) }

            /* #xiaomi */
            if (option.xiaomi?.APP_ID !== null && option.xiaomi?.APP_KEY !== null) {
                // Each vendor block needs all of its ids non-null and swallows its own exceptions,
                // so one failing SDK does not stop the others. The Xiaomi token arrives later
                // through `onXiaomiCommand`.
                try {
                    MiPushClient.registerPush(context, option.xiaomi?.APP_ID, option.xiaomi?.APP_KEY)
                } catch (e: Exception) {
                }
            }

            /* #huawei */
            if (option.huawei?.APP_ID !== null) {
                try {
                    val packageName = context.packageName
                    val info = context.packageManager.getApplicationInfo(
                        packageName, PackageManager.GET_META_DATA
                    )
                    // `ApplicationInfo.metaData` is null when the manifest declares no meta-data;
                    // this call then throws and the catch skips Huawei entirely.
                    info.metaData.putString("com.huawei.hms.client.appid", option.huawei?.APP_ID)
                    ActivityMgr.INST.init(context.getApplicationContext() as Application?)
                    // A zero-delay `Timer` runs the token fetch on the timer's own thread rather
                    // than the caller's.
                    Timer().schedule(HuaweiTokenTask(context, option), 0)
                } catch (e: Exception) {
                }
            }

            /* #honor */
            if (option.honor?.app_id !== null) {
                try {
                    val packageName = context.packageName
                    val info = context.packageManager.getApplicationInfo(
                        packageName, PackageManager.GET_META_DATA
                    )
                    info.metaData.putString("com.hihonor.push.app_id", option.honor?.app_id)
                    HonorPushClient.getInstance().init(context, false)
                    // The token comes back asynchronously in `HonorTokenCallback`.
                    HonorPushClient.getInstance().getPushToken(HonorTokenCallback())
                } catch (e: Exception) {
                }
            }

            /* #oppo */
            if (option.oppo?.appKey !== null && option.oppo?.appSecret !== null) {
                try {
                    HeytapPushManager.init(context, false)
                    // The registration id is read back in `OppoRegisterCallback.onRegister`.
                    HeytapPushManager.register(context.getApplicationContext(), option.oppo?.appKey, option.oppo?.appSecret, OppoRegisterCallback())
                } catch (e: Exception) {
                }
            }

            /* #vivo */
            if (option.vivo?.app_id !== null && option.vivo?.api_key !== null) {
                try {
                    val packageName = context.packageName
                    val info =
                        context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                    info.metaData.putString("app_id", option.vivo?.app_id)
                    info.metaData.putString("api_key", option.vivo?.api_key)
                    // Privacy consent is set programmatically as already given.
                    val pushConfig = PushConfig.Builder().agreePrivacyStatement(true).build()
                    val pushClient = PushClient.getInstance(context)
                    pushClient.initialize(pushConfig)
                    // The status code from turning push on decides in `onVivoTurnOn` whether the
                    // regId is requested.
                    PushClient.getInstance(context.getApplicationContext()).turnOnPush { onVivoTurnOn(context, it) }
                } catch (e: Exception) {
                }
            }

            /* #meizu */
            if (option.meizu?.appId !== null && option.meizu?.appKey !== null) {
                try {
                    PushManager.register(context, option.meizu?.appId, option.meizu?.appKey)
                } catch (e: Exception) {
                }
            }
        }

        fun onMeizuRegister(context: Context, registerStatus: RegisterStatus) {
            // Overwrites the token with the reported pushId, which may be null.
            setMeizuToken(registerStatus.pushId)
            Logger.log("Token inited [meizu] [$meizuToken]")
        }

        fun onXiaomiCommand(context: Context?, message: MiPushCommandMessage?) {
            // Any command message with arguments replaces the token with its first argument. A
            // message without arguments leaves the current token unchanged.
            val argument = message?.commandArguments?.firstOrNull()
            if (argument != null) {
                setXiaomiToken(argument)
                Logger.log("Token inited [xiaomi] [$xiaomiToken]")
            }
        }

        fun onHuaweiToken(token: String?, ext: Bundle?) {
            setHuaweiToken(token)
            Logger.log("Token inited [huawei] [$token]")
            // Re-sends the alias so the server learns the new Huawei token. Tokens fetched by
            // `HuaweiTokenTask` do not trigger this.
            if (getAlias() !== null) bindAlias(getAlias())
        }

        fun removeToken() {
            // Does nothing before `register` has stored a context.
            if (getAppContext() === null) return
            val sharedPreferences = getAppContext()!!.getSharedPreferences("JALNODEX_SharedPreferences", Context.MODE_PRIVATE)
            ApiClient.post(
                JalnoDexJkid.SDK_01A02,
                mapOf(
                    "platform" to "android",
                    "aliasID" to sharedPreferences.getString("JalnoDex_aliasID", null),
                )
            ) { success, _ ->
                if (!success)
                    // Failures retry every 2000 ms with no limit until the server accepts the
                    // call.
                    Scheduler.postDelayed(2000) { removeToken() }
                else {
                    // The aliasID is dropped locally only after the server confirms removal.
                    sharedPreferences.edit().remove("JalnoDex_aliasID").apply()
                    Logger.log("removeToken success")
                }
            }
        }

        fun bindAlias(alias: String?) {
            // An alias over 100 characters is ignored completely: no state change and no request.
            if (alias !== null && alias.length > 100) return
            // An empty alias becomes null, e.g. `""` → null, while `"abc"` is kept.
            setAlias(if (alias === null || alias.isNotEmpty()) alias else null)
            val sharedPreferences = getAppContext()!!.getSharedPreferences("JALNODEX_SharedPreferences", Context.MODE_PRIVATE)
            ApiClient.post(
                JalnoDexJkid.SDK_01A01, mapOf(
                    "aliasID" to sharedPreferences.getString("JalnoDex_aliasID", null),
                    "alias" to getAlias(),
                    "tokens" to mapOf(
                        "xiaomi" to if (getHonorToken() !== null || getHuaweiToken() !== null) null else getXiaomiToken(),
                        "huawei" to if (getHonorToken() !== null) null else getHuaweiToken(),
                        "honor" to getHonorToken(),
                        "oppo" to getOppoToken(),
                        "vivo" to getVivoToken(),
                        "meizu" to getMeizuToken(),
                    )
                )
            ) { success, data ->
                if (!success)
                    // Retries with the original argument, so `""` is normalised again on each
                    // attempt.
                    Scheduler.postDelayed(2000) { bindAlias(alias) }
                else {
                    // A null or empty alias clears the saved aliasID. Otherwise the aliasID from
                    // the first element of the response is saved; `data!!` throws if the response
                    // carries no data.
                    if (alias === null || alias.isEmpty())
                        sharedPreferences.edit().remove("JalnoDex_aliasID").apply()
                    else
                        sharedPreferences.edit()
                            .putString("JalnoDex_aliasID", data!!.first()["aliasID"].toString())
                            .apply()
                    Logger.log("Alias update success [$alias]")
                }
            }
        }

        private fun onVivoTurnOn(context: Context, code: Int) {
            // Only status 0 leads to a regId query; any other code leaves the vivo token unset.
            if (code == 0) {
                PushClient.getInstance(context).getRegId(VivoTokenListener())
            }
        }

        private class HuaweiTokenTask(private val context: Context, private val option: JalnoDexOption) : TimerTask() {
            override fun run() {
                try {
                    val token = HmsInstanceId.getInstance(context).getToken(option.huawei?.APP_ID, "HCM")
                    // A null or blank token is ignored, so any earlier Huawei token stays in
                    // place.
                    if (token === null || token.isBlank()) return
                    setHuaweiToken(token)
                    Logger.log("Token inited [huawei] [$huaweiToken]")
                } catch (e: Exception) {}
            }
        }

        private class HonorTokenCallback : HonorPushCallback<String> {
            override fun onSuccess(token: String?) {
                // A blank token is ignored, keeping any earlier Honor token.
                if (token === null || token.isBlank()) return
                setHonorToken(token)
                Logger.log("Token inited [honor] [$honorToken]")
            }
            /**
             * Failures leave the Honor token as it was.
             */
            override fun onFailure(errorCode: Int, errString: String?) {}
        }

        private class OppoRegisterCallback : ICallBackResultService {
            override fun onRegister(i: Int, s: String?, s1: String?, s2: String?) {
                // The token is read from the manager rather than from the callback arguments.
                setOppoToken(HeytapPushManager.getRegisterID())
                Logger.log("Token inited [oppo] [$oppoToken]")
            }
            override fun onGetPushStatus(i: Int, i1: Int) {}
            override fun onUnRegister(i: Int, s: String?, s1: String?) {}
            override fun onSetPushTime(i: Int, s: String?) {}
            override fun onGetNotificationStatus(i: Int, i1: Int) {}
            override fun onError(i: Int, s: String?, s1: String?, s2: String?) {}
        }

        private class VivoTokenListener : IPushQueryActionListener {
            override fun onSuccess(s: String) {
                setVivoToken(s)
                Logger.log("Token inited [vivo] [$vivoToken]")
            }
            /**
             * A failed query leaves the vivo token as it was.
             */
            override fun onFail(i: Int) {}
        }

    }
}
