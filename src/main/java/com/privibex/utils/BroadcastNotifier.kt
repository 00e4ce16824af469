/*
 * Parses the map's "message" entry into a YIMBroadcastMessage by converting it to JSON and reading
 * it back with Gson, then passes it to the broadcast callback if one is registered.
 */
package com.privibex.utils

import com.google.gson.Gson
import com.privibex.core._YIMCore
import com.privibex.model.YIMBroadcastMessage
import com.privibex.model._YIMSDK

internal class BroadcastNotifier(
    private val data: Map<String, Any>
) : () -> Unit {

    override fun invoke() {
        _YIMCore.listenerManager.callback_broadcast?.invoke(
            Gson().fromJson(
                _YIMSDK.utils.toJson(data["message"]!!),
                YIMBroadcastMessage::class.java
            )
        )
    }
}
