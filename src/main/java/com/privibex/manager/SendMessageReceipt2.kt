/*
 * Handles the result of sending a read receipt and reports it to the caller's callback as true or
 * false. A failed result reports false at once. For P2P and Team conversations, a success first
 * marks the conversation read through the message manager and notifies the mark-read listener. It
 * then loads the matching conversation rows from ObjectBox and pushes them to the
 * recent-conversation listener with a zero unread count. Every callback and listener call goes
 * through _YIMSDK.utils.post instead of running inline.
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

class SendMessageReceipt2(
    private val conversationType: YIMEnum_ConversationType,
    private val manager: __YIMMessageManager,
    private val conversationID: String,
    private val callback: (Boolean) -> Unit,
) : Function4<Boolean, Map<*, *>?, Int, String, Unit> {

    override fun invoke(
        p1: Boolean,
        p2: Map<*, *>?,
        p3: Int,
        p4: String
    ) {

        // A failed send leaves local read state and listeners untouched.
        if (!p1) { // fail ack
            _YIMSDK.utils.post {
                callback.invoke(false)
            }
            return
        }

        if (listOf((YIMEnum_ConversationType.P2P), (YIMEnum_ConversationType.Team)).contains(
                conversationType
            )
        ) {

            // update local message read status
            if (!manager._markConversationRead(
                    conversationType, conversationID, true
                )
            ) {
                _YIMSDK.utils.post {
                    callback.invoke(false)
                }
                return
            }

            // The mark-read listener is notified only after the local mark-read has succeeded.
            _YIMSDK.utils.post {
                _YIMCore.listenerManager.callback_conversation_markRead?.invoke()
            }

            // The else branch cannot be reached because of the type check above; it only makes the
            // when exhaustive.
            val condition = when (conversationType) {
                // Matches rows in either direction between the current user and conversationID,
                // restricted to the P2P type. Each chained call wraps the condition built so far,
                // giving ((from me and to them) or (from them and to me)) and type.
                YIMEnum_ConversationType.P2P ->
                    _YIMTable_Conversation_.fromProperty.equal(_YIMSDK.currentUser)
                        .and(_YIMTable_Conversation_.toProperty.equal(conversationID)).or(
                            _YIMTable_Conversation_.toProperty.equal(
                                _YIMSDK.currentUser
                            ).and(_YIMTable_Conversation_.fromProperty.equal(conversationID))
                        ).and(_YIMTable_Conversation_.conversationTypeProperty.equal(conversationType.rawValue))


                // Team rows are matched only by the team ID in the to field.
                YIMEnum_ConversationType.Team ->
                    _YIMTable_Conversation_.toProperty.equal(conversationID)
                        .and(_YIMTable_Conversation_.conversationTypeProperty.equal(conversationType.rawValue))

                else -> _YIMTable_Conversation_.tIdProperty.isNull()
            }

            // query the matching conversations, opening the per-user box on first use
            val db = _YIMSDK.db
            // Stays null when the SDK is not initialised, when no user is logged in, or when the
            // query throws; null is reported as failure below.
            var list: List<_YIMTable_Conversation>? = null
            try {
                val box: Box<_YIMTable_Conversation>? =
                    if (_YIMSDK.option != null && _YIMSDK.context != null) {
                        if (!_YIMCore.userManager.isLogin()) {
                            _YIMSDK.utils.log("DB: Please login first!")
                            null
                        } else {
                            // The cache key is the lowercased simple class name, for example
                            // _yimtable_conversation. It is also the last path segment of the
                            // store directory under yim/appKey/currentUser.
                            val key = _YIMTable_Conversation::class.java.simpleName.lowercase()
                            // The store is built only on first use of this key; later calls reuse
                            // the box cached in db.boxes.
                            if (!db.boxes.containsKey(key)) {
                                val dir = File("${_YIMSDK.context!!.getFileStreamPath("yim")}/${_YIMSDK.option!!.appKey}/${_YIMSDK.currentUser}")
                                if (!dir.exists()) {
                                    dir.mkdirs()
                                }
                                val store = ObjectBoxModel.createBoxStore().directory(File(dir.absolutePath + "/" + key)).build()
                                // Errors from starting the debug object browser are swallowed, so
                                // the box is still cached.
                                try {
                                    if (_YIMSDK.config.isDebug()) {
                                        _YIMSDK.utils.log("DebugObjectBrowserUrl:" + store.startObjectBrowser(8080))
                                    }
                                } catch (e: Exception) {
                                }
                                db.boxes[key] = store.boxFor(_YIMTable_Conversation::class.java)
                            }
                            db.boxes[key] as? Box<_YIMTable_Conversation>
                        }
                    } else {
                        _YIMSDK.utils.log("DB: Please init First!")
                        null
                    }
                if (box != null) {
                    val query = box.query(condition).build()
                    // Offset 0 and limit 0 return every matching row.
                    val result = query.find(0L, 0)
                    query.close()
                    list = result
                }
            } catch (e: Exception) {
                _YIMSDK.utils.log("DB_q: " + e.localizedMessage)
            }
            // An empty list still counts as success and reaches both the update and the true
            // callback.
            val entity = list
            if (entity == null) {
                _YIMSDK.utils.post {
                    callback.invoke(false)
                }
                return
            }

            // update status
            _YIMSDK.utils.post {
                // Each row is wrapped as a YIMConversation with unReadCount forced to 0, so
                // listeners see the conversation as read.
                _YIMCore.listenerManager.callback_recentConversation_update?.invoke(
                    entity.map { YIMConversation(it).apply { unReadCount = 0 } })
            }
        }



        // Reached after a successful P2P or Team update, and for every other conversation type.
        _YIMSDK.utils.post {
            callback.invoke(true)
        }
    }
}
