/*
 * Compresses the file at url through _YIMSDK.compress and relays the string result to onSuccess
 * via SendMessageStartSend12Callback.
 */
package com.privibex.manager

import com.privibex.model._YIMSDK

internal object SendMessageStartSend12 : Function2<String, YIMClosure_String<Unit>, Unit> {
    override fun invoke(url: String, onSuccess: YIMClosure_String<Unit>) {
        _YIMSDK.compress.compress(url, SendMessageStartSend12Callback(onSuccess))
    }
}
