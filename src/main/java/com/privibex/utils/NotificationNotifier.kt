/*
 * Converts the map's "message" entry to JSON and reads it back with Gson as a
 * YIMNotificationMessage, then passes it to the notification callback if one is registered.
 */
package com.privibex.utils

import com.google.gson.Gson
import com.privibex.core._YIMCore
import com.privibex.model.YIMNotificationMessage
import com.privibex.model._YIMSDK

internal class NotificationNotifier(
    private val data: Map<String, Any>
) : () -> Unit {

    override fun invoke() {
        _YIMCore.listenerManager.callback_notification?.invoke(
            Gson().fromJson(
                _YIMSDK.utils.toJson(data["message"]!!),
                YIMNotificationMessage::class.java
            )
        )
    }
}
