/*
 * When invoked, answers a by-id message lookup with null.
 */
package com.privibex.manager

import com.privibex.model.YIMMessage

internal class QueryLocalMessageByIdNullCallback(private val callback: ((message: YIMMessage?)->Unit)) : () -> Unit{
    override fun invoke() {
        callback.invoke(null)
    }

}
