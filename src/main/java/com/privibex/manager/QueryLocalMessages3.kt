/*
 * Converts stored message rows into YIMMessage objects in reverse order and passes them to the
 * callback.
 */
package com.privibex.manager

import com.privibex.model.YIMMessage
import com.privibex.utils._YIMTable_Message

internal class QueryLocalMessages3(
    private val callback: (messages: List<YIMMessage>?) -> Unit,
    private val results: List<_YIMTable_Message>
): () -> Unit {

    override fun invoke() {
        // Order is flipped, so rows [a, b, c] reach the callback as [c, b, a]; an empty list stays
        // empty.
        callback(results.reversed().map {
            YIMMessage(it)
        })
    }
}
