/*
 * Reports success when invoked, passing true to the callback if it is non-null.
 */
package com.privibex.manager

internal class ClearServerMessagesOnSuccessCallback(private val callback: ((isSuccess: Boolean)->Unit)?):() -> Unit{
    override fun invoke() {
        callback?.invoke(
            true
        )
    }
}
