/*
 * Stores the context and option in shared _YIMSDK state and applies optional server and debug
 * settings to _YIMSDK.config. It then starts YIMSingleService, so the service starts after the
 * config is set.
 */
package com.privibex.manager

import android.content.Context
import android.content.Intent
import com.privibex.core.___YIMSDKManager
import com.privibex.model.YIMOption
import com.privibex.model._YIMSDK
import com.privibex.utils.YIMSingleService

class __YIMSDKManager : ___YIMSDKManager() {
    companion object {
        internal val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            __YIMSDKManager()
        }
    }

    override fun init(context: Context, option: YIMOption) {
        _YIMSDK.context = context
        _YIMSDK.option = option

        // A null or empty server_im leaves the current config value as it is.
        if (!option.server_im.isNullOrEmpty()) {
            _YIMSDK.config.setServerIm(option.server_im!!)
        }
        // Debug mode is enabled only when the given key matches the configured one
        if (option.debugKey != null) {
            _YIMSDK.config.setDebug(option.debugKey == _YIMSDK.config.debugKey())
        }

        val intent = Intent(context, YIMSingleService::class.java)
        context.startService(intent)

    }

}
