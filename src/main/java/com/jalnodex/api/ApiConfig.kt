package com.jalnodex.api

/**
 * The push server's base URL (JalnoDexOption.server).
 */
object ApiConfig {
    var apiBaseUrl: String = ""
        private set

    fun setApiBaseUrl(url: String) {
        apiBaseUrl = if (url.endsWith("/")) url else "$url/"
    }
}
