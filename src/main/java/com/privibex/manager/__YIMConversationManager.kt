/*
 * Keeps the local recent-conversation rows in step with stored messages and reports changes to
 * registered listeners. Query conditions built from conversation type and target pick the rows,
 * and for P2P they match either direction between the current user and the peer. Store work runs
 * on the calling thread, while callbacks and listener calls inside the public methods are posted
 * to the main thread. Pinning is only sent to the server, not written locally.
 */
package com.privibex.manager

import com.privibex.core._YIMCore
import com.privibex.core.___YIMConversationManager
import com.privibex.model.YIMConversation
import com.privibex.model.YIMEnum_ConversationType
import com.privibex.model._YIMEnum_ConversatypeUnRead
import com.privibex.model._YIMSDK
import com.privibex.utils._YIMTable_Conversation
import com.privibex.utils._YIMTable_Conversation_
import com.privibex.utils._YIMTable_Message
import com.privibex.utils._YIMTable_Message_
import io.objectbox.query.QueryCondition

/**
 * Recent conversations, kept in the local store: one row per P2P peer or team, holding its last
 * message and unread count.
 */
internal class __YIMConversationManager private constructor() : ___YIMConversationManager() {
    companion object {
        /**
         * Created once on first access; the synchronized lazy keeps concurrent first callers from
         * building two.
         */
        internal val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { __YIMConversationManager() }

        /**
         * The else branch ignores targetId, so it matches every conversation of that type.
         */
        private fun conversationCondition(type: YIMEnum_ConversationType, targetId: String): QueryCondition<_YIMTable_Conversation> = when (type) {
            // Reads as (me to target, or target to me) and type P2P, since each call wraps the
            // condition built so far.
            YIMEnum_ConversationType.P2P -> _YIMTable_Conversation_.fromProperty.equal(_YIMSDK.currentUser).and(_YIMTable_Conversation_.toProperty.equal(targetId))
                .or(_YIMTable_Conversation_.toProperty.equal(_YIMSDK.currentUser).and(_YIMTable_Conversation_.fromProperty.equal(targetId)))
                .and(_YIMTable_Conversation_.conversationTypeProperty.equal(type.rawValue))
            YIMEnum_ConversationType.Team -> _YIMTable_Conversation_.toProperty.equal(targetId).and(_YIMTable_Conversation_.conversationTypeProperty.equal(type.rawValue))
            else -> _YIMTable_Conversation_.conversationTypeProperty.equal(type.rawValue)
        }

        /**
         * Unlike conversationCondition, every non-P2P type here filters by targetId.
         */
        private fun messageCondition(type: YIMEnum_ConversationType, targetId: String): QueryCondition<_YIMTable_Message> = when (type) {
            YIMEnum_ConversationType.P2P -> _YIMTable_Message_.fromProperty.equal(_YIMSDK.currentUser).and(_YIMTable_Message_.toProperty.equal(targetId))
                .or(_YIMTable_Message_.toProperty.equal(_YIMSDK.currentUser).and(_YIMTable_Message_.fromProperty.equal(targetId)))
                .and(_YIMTable_Message_.conversationTypeProperty.equal(type.rawValue))
            else -> _YIMTable_Message_.toProperty.equal(targetId).and(_YIMTable_Message_.conversationTypeProperty.equal(type.rawValue))
        }
    }

    init {
        // Only logs when the SDK is not initialized; the instance is still built.
        if (_YIMSDK.option == null || _YIMSDK.context == null) {
            _YIMSDK.utils.log("${__YIMConversationManager::class.java.simpleName}:Please init First!")
        }
    }

    override fun _updateLastMessage(type: YIMEnum_ConversationType, targetId: String, read: _YIMEnum_ConversatypeUnRead): Boolean {
        val server = _YIMSDK.server
        return try {
            val messageBox = server.dbBox<_YIMTable_Message>() ?: return false
            // Newest first, so findFirst yields the conversation's latest message.
            val query = messageBox.query(messageCondition(type, targetId)).orderDesc(_YIMTable_Message_.timeProperty).build()
            val last = query.findFirst()
            query.close()
            // With no messages left the row is not touched and the call reports false.
            if (last == null) return false
            val box = server.dbBox<_YIMTable_Conversation>() ?: return false
            // Reuses the existing row when found, otherwise put inserts a fresh one.
            val row = server.dbQuery(conversationCondition(type, targetId))?.firstOrNull() ?: _YIMTable_Conversation()
            row.lastMessage = last
            row.from = last.from
            row.to = last.to
            row.conversationType = type
            row.time = last.time
            row.unRead = when (read) {
                _YIMEnum_ConversatypeUnRead.Plus -> row.unRead + 1
                // Floored at zero: an unread count of 0 stays 0 instead of becoming -1.
                _YIMEnum_ConversatypeUnRead.Minus -> maxOf(row.unRead - 1, 0)
                _YIMEnum_ConversatypeUnRead.Zero -> 0
                _YIMEnum_ConversatypeUnRead.Nothing -> row.unRead
            }
            // put returns the row id, so a positive id counts as success.
            box.put(row) > 0
        } catch (e: Exception) {
            // Any store error is logged and reported as false rather than thrown.
            _YIMSDK.utils.log("DB_u: ${e.localizedMessage}")
            false
        }
    }

    /** With clearMessage, the conversation goes only after its local messages were removed (a failed removal keeps it). */
    override fun delete(type: YIMEnum_ConversationType, targetId: String, clearMessage: Boolean, callback: ((Boolean) -> Unit)?) {
        val rows = _YIMSDK.server.dbQuery(conversationCondition(type, targetId))
        val box = _YIMSDK.server.dbBox<_YIMTable_Conversation>()
        // Messages are removed only once the row query and box exist, so a missing box deletes
        // nothing.
        if (rows == null || box == null || (clearMessage && !__YIMMessageManager.instance.removeLocalMessages(type, targetId))) {
            _YIMSDK.utils.runOnMain { callback?.invoke(false) }
            return
        }
        // An empty match still succeeds, reporting true with an empty delete list.
        box.remove(rows)
        // Listeners fire in order: general refresh, then the deleted rows, then the caller's
        // callback.
        _YIMSDK.utils.runOnMain {
            _YIMCore.listenerManager.callback_recentConversation?.invoke()
            _YIMCore.listenerManager.callback_recentConversation_delete?.invoke(rows.map { YIMConversation(it) })
            callback?.invoke(true)
        }
    }

    override fun queryRecentConversation(callback: (List<YIMConversation>) -> Unit) {
        val box = _YIMSDK.server.dbBox<_YIMTable_Conversation>()
        val rows = try {
            box?.query()?.orderDesc(_YIMTable_Conversation_.timeProperty)?.build()?.use { it.find() }
        } catch (e: Exception) {
            _YIMSDK.utils.log("DB_q: ${e.localizedMessage}")
            null
        } ?: emptyList()
        _YIMSDK.utils.runOnMain(RecentConversationsCallback(rows, callback))
    }

    override fun topping(type: YIMEnum_ConversationType, targetId: String, callback: ((Boolean) -> Unit)?) {
        // Only emits the request; the outcome arrives through the server's acknowledgement.
        _YIMSDK.server.emit("topping", mapOf("conversationID" to targetId, "conversationType" to type.rawValue), ack = ToppingCallback(callback))
    }

    override fun unTopping(type: YIMEnum_ConversationType, targetId: String, callback: ((Boolean) -> Unit)?) {
        _YIMSDK.server.emit("unTopping", mapOf("conversationID" to targetId, "conversationType" to type.rawValue), ack = UnToppingCallback(callback))
    }

    override fun clearUnreadCount(type: YIMEnum_ConversationType, targetId: String, notifyUi: Boolean, callback: ((Boolean) -> Unit)?) {
        clearUnread(_YIMSDK.server.dbQuery(conversationCondition(type, targetId)), notifyUi, callback)
    }

    override fun clearAllUnreadCount(notifyUi: Boolean, callback: ((Boolean) -> Unit)?) {
        // Same as clearUnreadCount but with a null condition rather than a per-target one.
        clearUnread(_YIMSDK.server.dbQuery<_YIMTable_Conversation>(null), notifyUi, callback)
    }

    private fun clearUnread(rows: List<_YIMTable_Conversation>?, notifyUi: Boolean, callback: ((Boolean) -> Unit)?) {
        val box = _YIMSDK.server.dbBox<_YIMTable_Conversation>()
        if (rows == null || box == null) {
            _YIMSDK.utils.runOnMain { callback?.invoke(false) }
            return
        }
        // Rows are changed in memory and written back with one batch put.
        rows.forEach { it.unRead = 0 }
        box.put(rows)
        _YIMSDK.utils.runOnMain {
            // With notifyUi false the store changes silently, but the callback still runs.
            if (notifyUi) {
                _YIMCore.listenerManager.callback_recentConversation?.invoke()
                _notifyConversationsChanged(rows)
            }
            // Reports true whatever put did, and also when no rows matched.
            callback?.invoke(true)
        }
    }

    override fun _notifyConversationsAdded(conversations: List<_YIMTable_Conversation>) {
        // Rows are mapped only when an insert listener is set; this runs on the caller's thread.
        _YIMCore.listenerManager.callback_recentConversation_insert?.invoke(conversations.map { YIMConversation(it) })
    }

    override fun _notifyConversationsChanged(conversations: List<_YIMTable_Conversation>) {
        _YIMCore.listenerManager.callback_recentConversation_update?.invoke(conversations.map { YIMConversation(it) })
    }
}
