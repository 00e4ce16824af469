/*
 * Reports the Reconnected online state, with the message "Reconnected", to the status callback if
 * one is registered.
 */
package com.privibex.utils

import com.privibex.core._YIMCore
import com.privibex.model.YIMEnum_OnlineState
import com.privibex.model.YIMResult

object ReconnectedNotifier : () -> Unit {

    override fun invoke() {
        _YIMCore.listenerManager.callback_status_online?.invoke(YIMResult(
            YIMEnum_OnlineState.Reconnected,
            "Reconnected"
        ))
    }

}
