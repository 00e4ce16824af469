/*
 * Starts the SDK by passing an Android Context and a YIMOption to _YIMCore.init. The manager is
 * reached through getInstance(), which builds one instance lazily under a lock.
 */
package com.privibex

import android.content.Context
import com.privibex.core._YIMCore
import com.privibex.model.YIMOption

class _YIMSDKManager {

    companion object {
        private val instanceDelegate: Lazy<_YIMSDKManager> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            _YIMSDKManager()
        }

        fun getInstance(): _YIMSDKManager {
            return instanceDelegate.value
        }
    }

    fun initialize(context: Context, option: YIMOption) {
        _YIMCore.init(context, option)
    }

}
