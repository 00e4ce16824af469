/*
 * Ignores a null list; otherwise posts a RecentConversationsUpdateNotifier through the SDK
 * utilities, so the update callback runs later.
 */
package com.privibex.utils

import com.privibex.model.YIMConversation
import com.privibex.model._YIMSDK

object RecentConversationsUpdateHandler : (List<YIMConversation>?) -> Unit {

    override fun invoke(conversations: List<YIMConversation>?) {
        if (conversations == null) return
        _YIMSDK.utils.post { RecentConversationsUpdateNotifier(conversations)() }
    }

}
