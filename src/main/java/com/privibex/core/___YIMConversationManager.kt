/*
 * Declares the conversation operations that a concrete manager must implement. These cover
 * refreshing a conversation's last message with a chosen unread-count treatment, deleting, listing
 * recent conversations, pinning and unpinning, and clearing unread counts for one or all
 * conversations. _updateLastMessage returns its Boolean directly, the query delivers a list
 * through its callback, and the other public calls report through an optional Boolean callback.
 */
package com.privibex.core

import com.privibex.model.YIMConversation
import com.privibex.model.YIMEnum_ConversationType
import com.privibex.model._YIMEnum_ConversatypeUnRead
import com.privibex.utils._YIMTable_Conversation

/**
 * YIM会话管理器
 */
abstract class ___YIMConversationManager {

    /**
     * 更新会话信息<br/>
     *
     * read -> 未读数处理方式<br/>
     */
    abstract fun _updateLastMessage(
        type: YIMEnum_ConversationType,
        targetId: String,
        read: _YIMEnum_ConversatypeUnRead = _YIMEnum_ConversatypeUnRead.Nothing,
    ): Boolean

    /**
     * 删除会话
     */
    abstract fun delete(
        type: YIMEnum_ConversationType,
        targetId: String,
        clearMessage: Boolean = true,
        callback: ((Boolean) -> Unit)? = null,
    )

    /**
     * 查询最近会话列表
     */
    abstract fun queryRecentConversation(callback: (List<YIMConversation>) -> Unit)

    /**
     * 会话：标记为置顶
     */
    abstract fun topping(
        type: YIMEnum_ConversationType,
        targetId: String,
        callback: ((Boolean) -> Unit)?
    )

    /**
     * 会话：取消置顶
     */
    abstract fun unTopping(
        type: YIMEnum_ConversationType,
        targetId: String,
        callback: ((Boolean) -> Unit)?
    )

    /**
     * 清除会话未读数<br/>
     *
     * notifyUi -> 是否通知UI
     */
    abstract fun clearUnreadCount(
        type: YIMEnum_ConversationType,
        targetId: String,
        notifyUi: Boolean = true,
        callback: ((Boolean) -> Unit)? = null,
    )

    /**
     * 清除所有会话未读数<br/>
     *
     * notifyUi -> 是否通知UI
     */
    abstract fun clearAllUnreadCount(
        notifyUi: Boolean = true,
        callback: ((Boolean) -> Unit)? = null,
    )

    // 通知：会话新增 / 会话变更
    internal abstract fun _notifyConversationsAdded(conversations: List<_YIMTable_Conversation>)

    /**
     * In Kotlin only this abstract declaration can set the default arguments (read = Nothing,
     * clearMessage and notifyUi = true). Overrides inherit these defaults and cannot change them.
     * Both notify hooks are internal, so only code in this module can call them.
     */
    internal abstract fun _notifyConversationsChanged(conversations: List<_YIMTable_Conversation>)

}
