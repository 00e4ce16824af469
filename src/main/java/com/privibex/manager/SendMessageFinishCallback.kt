/*
 * Holds a finished send's result and later passes the flag, message, code and text unchanged to
 * the optional finish callback. SendMessageDoSendCallback schedules it with runDelayed.
 */
package com.privibex.manager

import com.privibex.model.YIMMessage

internal class SendMessageFinishCallback(private val callbackFinish: ((
    isSuccess: Boolean,
    message: YIMMessage,
    code: Int,
    msg: String
)->Unit)?,private val isSuccess: Boolean, private val message: YIMMessage, private val code: Int, private val msg: String):() -> Unit{
    override fun invoke() {
        callbackFinish?.invoke(
            isSuccess,
            message,
            code,
            msg
        )
    }
}
