/*
 * Holds a lazily built, thread-safe singleton of the utilities manager, whose construction only
 * logs a warning when the SDK option or context has not been set.
 */
package com.privibex.manager

import com.privibex.core.___YIMUtilsManager
import com.privibex.model._YIMSDK
import kotlin.LazyThreadSafetyMode

internal class __YIMUtilsManager : ___YIMUtilsManager() {

    companion object {
        private val instanceLazy: Lazy<__YIMUtilsManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { __YIMUtilsManager() }

        internal val instance: __YIMUtilsManager
            get() = this.instanceLazy.value
    }

    init {
        if (_YIMSDK.option == null || _YIMSDK.context == null) {
            _YIMSDK.utils.log("${__YIMUtilsManager::class.java.simpleName}:Please init First!")
        }
    }

}
