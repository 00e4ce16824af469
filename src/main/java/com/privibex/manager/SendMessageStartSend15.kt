/*
 * Deferred task that sets the video extension's image from the attachment URL through
 * _YIMSDK.oss.ossEndpoint, saves the changed message and then sends it.
 */
package com.privibex.manager

import com.privibex.model.YIMAttachmentExt_Video
import com.privibex.model.YIMMessage
import com.privibex.model.YIMPushOption
import com.privibex.model._YIMSDK

internal class SendMessageStartSend15(
    private val ext: YIMAttachmentExt_Video,
    private val message: YIMMessage,
    private val manager: __YIMMessageManager,
    private val push: YIMPushOption,
    private val callbackFinish: YIMClosure_MessageFinish?
) : Function0<Unit> {
    override fun invoke() {
        ext.image = _YIMSDK.oss.ossEndpoint(message.attachment!!.url)
        // The update comes before the send, so the stored message already carries the new image
        // value when sendToServerEntry runs.
        manager.updateMessage(this.message)
        __YIMMessageManager.sendToServerEntry(
            this.message,
            this.push,
            this.manager,
            this.callbackFinish
        )
    }
}
