/*
 * Handles the reply to a message-revoke request and reports the outcome through the caller's
 * Boolean callback, which is always posted through _YIMSDK.utils.post. A failed send reports
 * false. For P2P and Team conversations it marks the message as revoked, updates the
 * conversation's last message and fires the full-refresh listener. It then reloads the matching
 * conversation rows from ObjectBox and hands them to the partial-update listener. Any failing step
 * reports false and stops; other conversation types skip straight to reporting true.
 */
package com.privibex.manager

import com.privibex.core._YIMCore
import com.privibex.model.YIMConversation
import com.privibex.model.YIMEnum_ConversationType
import com.privibex.model._YIMSDK
import com.privibex.utils._YIMTable_Conversation
import com.privibex.utils._YIMTable_Conversation_

import app.storage.ObjectBoxModel

import io.objectbox.Box

import java.io.File
import java.util.Locale

/**
 * messageID is used for the revoke mark, and conversationID is used both for the last-message
 * update and for the row query.
 */
internal class SendMessageRevokeCallback (
    private val conversationType: YIMEnum_ConversationType,
    private val manager: __YIMMessageManager,
    private val messageID: String,
    private val conversationID: String,
    private val callback: (Boolean) -> Unit
): (Boolean, Map<*, *>?, Int, String) -> Unit {

    /**
     * dataEx, errorCode and msg are not read; only isSuccess decides the outcome.
     */
    override fun invoke(isSuccess: Boolean, dataEx: Map<*, *>?, errorCode: Int, msg: String) {

        // 数据包发送没成功
        if (!isSuccess) {

            // 撤回失败
            _YIMSDK.utils.post { callback(false) }
            return
        }

        // 单聊 或者 群聊 需要标记 和 更新会话
        if (listOf(YIMEnum_ConversationType.P2P, YIMEnum_ConversationType.Team).contains(conversationType) ) {

            // 撤回的ID是否合法
            val canRevoke = manager._markConversationRevoke(conversationType, messageID)
            // A false result ends the flow with false before the last message or the UI is
            // touched.
            if (!canRevoke) {
                _YIMSDK.utils.post { callback(false) }
                return
            }

            // 更新会话 lastMessage
            val canUpdate = _YIMCore.conversationManager._updateLastMessage(conversationType, conversationID )
            if (!canUpdate) {
                _YIMSDK.utils.post { callback(false) }
                return
            }
            // This full refresh is posted ahead of the query below, so it still fires even if that
            // query fails and the caller then gets false.
            _YIMSDK.utils.post { _YIMCore.listenerManager.callback_recentConversation?.invoke() }

            // 刷新UI的会话
            val sdk = _YIMSDK
            val _predicate = when (conversationType) {
                YIMEnum_ConversationType.P2P -> {
                    // P2P rows match in either direction between the current user and
                    // conversationID: for example from=me,to=X or from=X,to=me. The chained or/and
                    // wraps both directions in the P2P type check.
                    val p1 = _YIMTable_Conversation_.fromProperty.equal(sdk.currentUser).and(_YIMTable_Conversation_.toProperty.equal(conversationID))
                        .or(_YIMTable_Conversation_.toProperty.equal(sdk.currentUser).and(_YIMTable_Conversation_.fromProperty.equal(conversationID)))
                        .and(_YIMTable_Conversation_.conversationTypeProperty.equal(conversationType.rawValue))

                    p1
                }
                YIMEnum_ConversationType.Team -> {
                    // Team rows match by target ID and type only, so a row matches whichever
                    // member sent it.
                    val p1 = _YIMTable_Conversation_.toProperty.equal(conversationID).and(_YIMTable_Conversation_.conversationTypeProperty.equal(conversationType.rawValue))

                    p1
                }
                else -> {
                    // The check above keeps other types out of this branch; it only completes the
                    // when.
                    val p1 = _YIMTable_Conversation_.tIdProperty.isNull

                    p1
                }
            }
            val db = sdk.db
            // Any exception from building the store or running the query is logged and becomes
            // null, which the caller then receives as false.
            val query: List<_YIMTable_Conversation>? = try {
                // 每个表一个 BoxStore, 路径: yim/appKey/当前用户/表名
                val box: Box<_YIMTable_Conversation>? = if (sdk.option != null && sdk.context != null) {
                    if (!_YIMCore.userManager.isLogin()) {
                        sdk.utils.log("DB: Please login first!")
                        null
                    } else {
                        val tableName = _YIMTable_Conversation::class.java.simpleName.lowercase(Locale.ROOT)
                        // Only the first lookup builds a store; later calls reuse the box cached
                        // under the lower-cased simple class name.
                        if (!db.boxes.containsKey(tableName)) {
                            val userDir = File("${sdk.context!!.getFileStreamPath("yim")}/${sdk.option!!.appKey}/${sdk.currentUser}")
                            if (!userDir.exists()) {
                                userDir.mkdirs()
                            }
                            val store = ObjectBoxModel.createBoxStore().directory(File("${userDir.absolutePath}/$tableName")).build()
                            try {
                                // The object browser starts only in debug mode, on port 8080. Any
                                // failure there is swallowed, so the box is still cached.
                                if (sdk.config.isDebug()) {
                                    sdk.utils.log("DebugObjectBrowserUrl:" + store.startObjectBrowser(8080))
                                }
                            } catch (e: Exception) {
                            }
                            db.boxes[tableName] = store.boxFor(_YIMTable_Conversation::class.java)
                        }
                        // The as? cast yields null instead of throwing if the cached entry has
                        // another type.
                        db.boxes[tableName] as? Box<_YIMTable_Conversation>
                    }
                } else {
                    sdk.utils.log("DB: Please init First!")
                    null
                }
                if (box != null) {
                    val builtQuery = box.query(_predicate)?.build()
                    val found = builtQuery?.find(0L, 0)
                    // The query is closed right after find to release its native resources; the
                    // list already found is kept.
                    builtQuery?.close()
                    found
                } else {
                    null
                }
            } catch (e: Exception) {
                _YIMSDK.utils.log("DB_q: " + e.localizedMessage)
                null
            }

            // 刷新 UI
            if (query == null) {
                // An empty result list is not null, so a query with no matches still ends in true.
                _YIMSDK.utils.post { callback(false) }
                return
            }
            _YIMSDK.utils.post {
                _YIMCore.listenerManager.callback_recentConversation_update?.invoke(query.map { YIMConversation(it) })
            }
        }
        // Reached on every successful path, including conversation types other than P2P and Team.
        _YIMSDK.utils.post { callback(true) }
    }
}
