/*
 * Hands the nullable video compression result to onSuccess as a non-null String.
 */
package com.privibex.manager

internal class SendMessageStartSend14Callback(
    private val onSuccess: YIMClosure_String<Unit>
) : Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        onSuccess(p1!!)
    }
}
