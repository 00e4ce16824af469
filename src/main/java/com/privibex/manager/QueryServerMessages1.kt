/*
 * Reports a failed server query as result false with no message list.
 */
package com.privibex.manager

import com.privibex.model.YIMMessage

internal class QueryServerMessages1(
    private val callback: (result: Boolean, messages: List<YIMMessage>?) -> Unit
): () -> Unit {

    override fun invoke() {
        callback(false, null)
    }
}
