/*
 * Completes a login attempt by passing an Exception result with the message "Repeated login" to
 * the optional callback.
 */
package com.privibex.utils

import com.privibex.model.YIMEnum_LoginResult
import com.privibex.model.YIMResult

class RepeatedLoginCallback(private val callback: ((YIMResult<YIMEnum_LoginResult>) -> Unit)?) : () -> Unit {

    override fun invoke() {
        callback?.invoke(YIMResult(YIMEnum_LoginResult.Exception, "Repeated login"))
    }

}
