/*
 * Ignores a null server conversation list; otherwise it posts an UpdateConversations8 task that
 * delivers the list to the update listener.
 */
package com.privibex.utils

import com.privibex.model.YIMConversation
import com.privibex.model._YIMSDK

internal object ServerConversations8 : Function1<MutableList<YIMConversation>?, Unit> {

    override fun invoke(serverConversations: MutableList<YIMConversation>?) {
        serverConversations?: return
        _YIMSDK.utils.post(UpdateConversations8(serverConversations))
    }
}
