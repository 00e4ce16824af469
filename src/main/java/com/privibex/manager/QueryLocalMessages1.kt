/*
 * Reports a failed local query by calling the callback with null instead of a list.
 */
package com.privibex.manager

import com.privibex.model.YIMMessage

internal class QueryLocalMessages1(
    private val callback: (messages: List<YIMMessage>?) -> Unit
): () -> Unit {

    override fun invoke() {
        callback(null)
    }
}
