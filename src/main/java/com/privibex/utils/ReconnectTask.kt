/*
 * Starts a reconnect of the server, then schedules a ReconnectCheckTask with delay 5000 to end an
 * attempt that is still pending.
 */
package com.privibex.utils

import com.privibex.model._YIMSDK
import java.util.TimerTask

class ReconnectTask(private val server: _YIMServer) : TimerTask() {

    override fun run() {
        _YIMServer.connectServer(server, true)
        _YIMSDK.service.startTimer(ReconnectCheckTask(server), 5000)
    }

}
