/*
 * Declares the single abstract call that initializes the SDK with options.
 */
package com.privibex.core

import android.content.Context
import com.privibex.model.YIMOption

abstract class ___YIMSDKManager {
    abstract fun init(context: Context, option: YIMOption)
}
