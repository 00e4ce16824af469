/*
 * A singleton no-argument callback that, when invoked, calls the page's registered
 * recent-conversation listener, or does nothing if none is set.
 */
package com.privibex.manager

import com.privibex.core._YIMCore

// 消息内容改变 -> 页面本地刷新
internal object RecentConversationCallback: () -> Unit {
    override fun invoke () {
        notifyRecentConversation()
    }

    fun notifyRecentConversation () {
        val listenerManager = _YIMCore.listenerManager
        // 通知页面刷新
        listenerManager.callback_recentConversation?.let {
            it.invoke()
        }
    }
}
