/*
 * Video counterpart of SendMessageStartSend12: it runs _YIMSDK.compress.compressVideo on url and
 * relays the result to onSuccess.
 */
package com.privibex.manager

import com.privibex.model._YIMSDK

internal object SendMessageStartSend14 : Function2<String, YIMClosure_String<Unit>, Unit> {
    override fun invoke(url: String, onSuccess: YIMClosure_String<Unit>) {
        _YIMSDK.compress.compressVideo(url, SendMessageStartSend14Callback(onSuccess))
    }
}
