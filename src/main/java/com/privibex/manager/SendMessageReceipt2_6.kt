/*
 * Reports a successful receipt send as true, and does nothing when no callback was given.
 */
package com.privibex.manager

internal class SendMessageReceipt2_6(
    private val callback: ((result: Boolean) -> Unit)?
): () -> Unit {

    override fun invoke() {
        callback?.invoke(true)
    }
}
