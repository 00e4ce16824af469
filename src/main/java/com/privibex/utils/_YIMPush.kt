/*
 * Sets up the JalnoDex push library from a server-supplied option map and binds the logged-in user
 * as a push alias. init reads the app key and six optional vendor sub-maps and passes null for
 * each missing one, along with the push server from _YIMSDK.option. clearToken removes the
 * registered token.
 */
package com.privibex.utils

import com.privibex.core._YIMCore
import com.privibex.model._YIMSDK
import com.jalnodex.JalnoDex
import com.jalnodex.model.JalnoDexOption
import com.jalnodex.model.JalnoDexOption_HONOR
import com.jalnodex.model.JalnoDexOption_HUAWEI
import com.jalnodex.model.JalnoDexOption_MEIZU
import com.jalnodex.model.JalnoDexOption_OPPO
import com.jalnodex.model.JalnoDexOption_VIVO
import com.jalnodex.model.JalnoDexOption_XIAOMI

class _YIMPush() {

    fun clearToken() {
        JalnoDex.removeToken()
    }

    fun init(option: Map<out Any?, Any?>?) {
        if (option == null) return
        val appKey = option["appKey"].toString()
        // An absent vendor entry is null and turns that vendor off. An entry that is present but
        // not a Map throws ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        val mi = option["xiaomi"] as Map<out Any?, Any?>?
        @Suppress("UNCHECKED_CAST")
        val hw = option["huawei"] as Map<out Any?, Any?>?
        @Suppress("UNCHECKED_CAST")
        val hr = option["honor"] as Map<out Any?, Any?>?
        @Suppress("UNCHECKED_CAST")
        val op = option["oppo"] as Map<out Any?, Any?>?
        @Suppress("UNCHECKED_CAST")
        val vi = option["vivo"] as Map<out Any?, Any?>?
        @Suppress("UNCHECKED_CAST")
        val mz = option["meizu"] as Map<out Any?, Any?>?
        JalnoDex.init(_YIMSDK.context!!, JalnoDexOption(
            appKey, _YIMSDK.option?.server_push, false,
            if (mi == null) null else JalnoDexOption_XIAOMI(mi["APP_ID"]?.toString(), mi["APP_KEY"]?.toString()),
            if (hw == null) null else JalnoDexOption_HUAWEI(hw["APP_ID"]?.toString()),
            if (hr == null) null else JalnoDexOption_HONOR(hr["app_id"]?.toString()),
            if (op == null) null else JalnoDexOption_OPPO(op["appKey"]?.toString(), op["appSecret"]?.toString()),
            if (vi == null) null else JalnoDexOption_VIVO(vi["app_id"]?.toString(), vi["api_key"]?.toString()),
            if (mz == null) null else JalnoDexOption_MEIZU(mz["AppId"]?.toString(), mz["AppKey"]?.toString())
        ))

        // Once logged in, bind the push alias "<appKey>_<currentUser>" after a short delay
        _YIMSDK.utils.delay(2000L) {
            val ui = _YIMCore.userManager
            // Login is checked when the 2000 ms delay fires, not when init is called, so a login
            // that finishes within that window still binds the alias.
            if (!ui.isLogin()) return@delay
            // For example, appKey "k1" and user "42" give "k1_42"; a null option or user shows up
            // as the text "null" in the alias.
            val token = "${_YIMSDK.option?.appKey}_${_YIMSDK.currentUser}"
            JalnoDex.setAlias(token)
        }
    }
}
