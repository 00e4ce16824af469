package com.privibex

import com.privibex.core._YIMCore
import com.privibex.model.YIMConversation
import com.privibex.model.YIMEnum_ConversationType

/**
 * Thin wrapper; every call is forwarded unchanged to _YIMCore.conversationManager.
 */
class _YIMConversationManager {
    companion object {

        /**
         * SYNCHRONIZED makes concurrent first reads share one instance.
         */
        val instance: _YIMConversationManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            _YIMConversationManager()
        }

    }


    /**
     * 查询最近会话列表
     * @param callback 回调函数
     */
    @JvmOverloads
    fun queryRecentConversation(callback: (List<YIMConversation>) -> Unit) {
        _YIMCore.conversationManager.queryRecentConversation(callback)
    }

    /**
     * 会话置顶
     * @param conversationType 会话类型
     * @param conversationID 会话id
     * @param callback 回调函数
     */
    @JvmOverloads
    fun topping(conversationType: YIMEnum_ConversationType, conversationID: String, callback: ((Boolean) -> Unit)?) {
        _YIMCore.conversationManager.topping(conversationType, conversationID,callback)
    }

    /**
     * 取消会话置顶
     * @param conversationType 会话类型
     * @param conversationID 会话id
     * @param callback 回调函数
     */
    @JvmOverloads
    fun unTopping(conversationType: YIMEnum_ConversationType, conversationID: String, callback: ((Boolean) -> Unit)?) {
        _YIMCore.conversationManager.unTopping(conversationType, conversationID, callback)
    }

    /**
     * 清空所有会话未读
     * @param notify 是否发送通知
     * @param callback 回调
     */
    @JvmOverloads
    fun clearAllUnreadCount(notify: Boolean = true,  callback: ((Boolean) -> Unit)? = null) {
        // notify defaults to true and callback to null; JvmOverloads exposes Java overloads that
        // drop these trailing parameters.
        _YIMCore.conversationManager.clearAllUnreadCount(notify, callback)
    }

    /**
     * 清空指定会话未读数
     * @param conversationType 会话类型
     * @param conversationID 会话id
     * @param callback 回调函数
     */
    @JvmOverloads
    fun clearUnreadCount(conversationType: YIMEnum_ConversationType, conversationID: String, notify: Boolean = true, callback: ((Boolean) -> Unit)? = null) {
        _YIMCore.conversationManager.clearUnreadCount(conversationType, conversationID, notify, callback)
    }


    /**
     * 删除会话
     * @param conversationType 会话类型
     * @param conversationID 会话id
     * @param clearMessage 是否清空消息
     * @param callback 回调
     */
    @JvmOverloads
    fun delete(conversationType: YIMEnum_ConversationType, conversationID: String,  clearMessage: Boolean = true, callback:((Boolean) -> Unit)? = null) {
        // clearMessage defaults to true, so a delete also clears its messages unless false is
        // passed.
        _YIMCore.conversationManager.delete(conversationType, conversationID, clearMessage, callback)
    }


}
