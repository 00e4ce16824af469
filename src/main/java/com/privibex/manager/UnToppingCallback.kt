/*
 * Turns the server reply to an unpin request into a success flag delivered through
 * _YIMSDK.utils.postDelayed; map, code and msg are ignored, and a null callback does nothing.
 */
package com.privibex.manager

import com.privibex.model._YIMSDK

/**
 * 会话取消置顶 回调
 */
internal class UnToppingCallback(private val callback: ((success: Boolean) -> Unit)?) : (Boolean, Map<*, *>?, Int, String) -> Unit {
    override fun invoke(success: Boolean, map: Map<*, *>?, code: Int, msg: String) {
        if (!success) {
            _YIMSDK.utils.postDelayed {
                callback?.invoke(false)
            }
        } else {
            _YIMSDK.utils.postDelayed {
                callback?.invoke(true)
            }
        }
    }
}
