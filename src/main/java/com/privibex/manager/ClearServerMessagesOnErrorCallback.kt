/*
 * Reports failure when invoked, passing false to the callback if it is non-null.
 */
package com.privibex.manager

internal class ClearServerMessagesOnErrorCallback(private val callback: ((isSuccess: Boolean)->Unit)?):() -> Unit{
    override fun invoke() {
        callback?.invoke(
            false
        )
    }
}
