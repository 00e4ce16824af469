/*
 * Reports a Kick online state to the status callback, naming the data map's "device" entry; a
 * missing entry prints as null.
 */
package com.privibex.utils

import com.privibex.core._YIMCore
import com.privibex.model.YIMEnum_OnlineState
import com.privibex.model.YIMResult

class KickedNotifier(private val data: Map<String, Any>) : () -> Unit {

    override fun invoke() {
        _YIMCore.listenerManager.callback_status_online?.invoke(YIMResult(
            YIMEnum_OnlineState.Kick,
            "Kicked by ${data["device"]} device"
        ))
    }

}
