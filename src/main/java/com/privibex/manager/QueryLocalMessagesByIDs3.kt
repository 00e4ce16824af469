/*
 * Converts stored message rows into YIMMessage objects and passes them to the callback.
 */
package com.privibex.manager

import com.privibex.model.YIMMessage
import com.privibex.utils._YIMTable_Message

internal class QueryLocalMessagesByIDs3(
    private val callback: (messages: List<YIMMessage>?) -> Unit,
    private val results: List<_YIMTable_Message>
): () -> Unit {

    override fun invoke() {
        // Unlike QueryLocalMessages3, row order is kept as given; empty results give an empty
        // list, not null.
        callback(results.map {
            YIMMessage(it)
        })
    }
}
