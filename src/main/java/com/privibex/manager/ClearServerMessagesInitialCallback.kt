/*
 * Reports failure by passing false to the optional callback, if one is set.
 */
package com.privibex.manager

internal class ClearServerMessagesInitialCallback(private val callback: ((isSuccess: Boolean)->Unit)?):() -> Unit{
    override fun invoke() {
        callback?.invoke(
                    false
                )
    }
}
