/*
 * Parses the messages entry of a successful server response into YIMMessage objects and gives them
 * to the callback with true.
 */
package com.privibex.manager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.privibex.model.YIMMessage
import com.privibex.model._YIMSDK
import com.privibex.utils._YIMTable_Message

internal class QueryServerMessages2_2(
    private val callback: (result: Boolean, messages: List<YIMMessage>?) -> Unit,
    private val results: Map<*, *>?
): () -> Unit {

    override fun invoke() {
        // The entry is written back to JSON and read by Gson as a list of message rows, so results
        // must be non-null and hold a non-null messages entry, or the !! operators throw before
        // the callback runs.
        val messages: MutableList<_YIMTable_Message> = Gson().fromJson(_YIMSDK.utils.toJson(results!!["messages"]!!), object : TypeToken<MutableList<_YIMTable_Message>>() {})
        callback(true, messages.map {
            YIMMessage(it)
        })
    }
}
