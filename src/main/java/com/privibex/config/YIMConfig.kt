package com.privibex.config

/**
 * The SDK's settings. The IM server's address comes from YIMOption.server_im (set at init).
 */
class YIMConfig {
    var serverUrl: String = ""
        private set

    // Request, connect and login timeout in milliseconds
    var timeout: Long = 15_000L
    var version: Int = 1
    private var debug = false
    val isDebug: Boolean
        @JvmName("isDebugOn") get() = debug

    fun isDebug(): Boolean = debug

    // Page size of the login-time server sync
    var messageCount: Int = 20

    fun setServerIm(url: String) {
        serverUrl = url
    }

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    fun isDebugMode(): Boolean = isDebug

    fun debugKey(): String = DEBUG_KEY

    companion object {
        private const val DEBUG_KEY = "YIM_DEBUG"
    }
}
