/*
 * Feeds one conversation's fetched server messages into the server handler and ignores failed
 * fetches.
 */
package com.privibex.utils

import com.privibex.model.YIMMessage

class ServerMessagesCallback(
    private val conversation: Map<String, Any>,
    private val server: _YIMServer
) : (Boolean, List<YIMMessage>?) -> Unit {
    override fun invoke(ok: Boolean, ms: List<YIMMessage>?) {
        if (!ok) return

        // The index counts positions in the reversed list, and the unreversed list is also passed
        // along.
        for ((index, i) in ms!!.reversed().withIndex()) {
            server.handleMessage(
                i,
                false,
                ConversationUpdateCallback(conversation, index, ms)
            )
        }
    }
}
