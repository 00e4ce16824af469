/*
 * Ignores a null list; otherwise posts a RecentConversationsUpdateNotifier2 through the SDK
 * utilities, so the update callback runs later.
 */
package com.privibex.utils

import com.privibex.model.YIMConversation
import com.privibex.model._YIMSDK

object RecentConversationsUpdateHandler2 : (List<YIMConversation>?) -> Unit {

    override fun invoke(conversations: List<YIMConversation>?) {
        if (conversations == null) return
        _YIMSDK.utils.post { RecentConversationsUpdateNotifier2(conversations)() }
    }

}
