/*
 * Handles the failure branch of QueryServerMessages2 by giving the callback false and a null
 * message list.
 */
package com.privibex.manager

import com.privibex.model.YIMMessage

internal class QueryServerMessages2_1(
    private val callback: (result: Boolean, messages: List<YIMMessage>?) -> Unit
): () -> Unit {

    override fun invoke() {
        callback(false, null)
    }
}
