package com.privibex.model

import android.annotation.SuppressLint
import android.content.Context
import com.privibex.config.YIMConfig
import com.privibex.storage.YIMStorage
import com.privibex.utils.YIMSingleService
import com.privibex.utils._YIMCompress
import com.privibex.utils._YIMOSS
import com.privibex.utils._YIMPush
import com.privibex.utils._YIMServer
import com.privibex.utils._YIMUtils

/**
 * One shared instance holding the SDK's session state. The lint is suppressed because a Context
 * is held statically.
 */
@SuppressLint("StaticFieldLeak")
object _YIMSDK {
    /**
     * The compression helpers dereference this without checking, so it must be set before any of
     * them run.
     */
    var context: Context? = null
    var currentUser: String? = null
    var currentUserInfo: YIMUser? = null

    /**
     * Null until set. The list is returned exactly as stored, with no copy made, so changes
     * through the getter affect the shared state.
     */
    var disturbs_p2p: List<String>? = null
    var disturbs_team: List<String>? = null
    var conversationTops: List<String>? = null
    var option: YIMOption? = null

    /**
     * Filled in by YIMSingleService from its lifecycle callbacks. service and _service both
     * write this field.
     */
    var _service: YIMSingleService? = null

    // Gives the service a short moment to start before requiring it.
    var service: YIMSingleService
        get() {
            if (_service == null) Thread.sleep(500)
            return _service!!
        }
        set(value) {
            _service = value
        }

    var oss = _YIMOSS()
    var push = _YIMPush()
    var compress = _YIMCompress()
    var db = YIMStorage()
    var server = _YIMServer()
    var utils = _YIMUtils()
    var config = YIMConfig()
}
