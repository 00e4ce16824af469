/*
 * If the server is still marked as reconnecting when this runs, clears that mark and calls
 * disconnect(true).
 */
package com.privibex.utils

import java.util.TimerTask

class ReconnectCheckTask(private val server: _YIMServer) : TimerTask() {

    override fun run() {
        if (server.reconnecting) {
            server.reconnecting = false
            server.disconnect(true)
        }
    }
}
