package com.jalnodex.config

/**
 * The push server's interfaces (paths under ApiConfig's base URL).
 */
object JalnoDexJkid {
    // bind an alias to the device's tokens
    const val SDK_01A01 = "SDK_01A01"

    // remove the device's tokens
    const val SDK_01A02 = "SDK_01A02"
}
