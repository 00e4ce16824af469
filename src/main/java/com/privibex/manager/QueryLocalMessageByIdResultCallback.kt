/*
 * Passes the list's first message to the callback, or null if the list is null or empty.
 */
package com.privibex.manager

import com.privibex.model.YIMMessage

internal class QueryLocalMessageByIdResultCallback(private val callback: ((message: YIMMessage?)->Unit), private val messages: MutableList<YIMMessage>?) : () -> Unit{
    override fun invoke() {
        callback.invoke(messages?.firstOrNull())
    }

}
