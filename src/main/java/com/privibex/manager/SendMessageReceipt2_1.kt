/*
 * Reports a failed receipt send as false, and does nothing when no callback was given.
 */
package com.privibex.manager

internal class SendMessageReceipt2_1(
    private val callback: ((result: Boolean) -> Unit)?
): () -> Unit {

    override fun invoke() {
        callback?.invoke(false)
    }
}
