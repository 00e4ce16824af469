/*
 * When a server call reports success, this reloads conversation rows from an ObjectBox box,
 * filtered or whole-table, into a shared Ref and then tells listeners. The box is built on first
 * use for the current app key and user and cached in the SDK's box map under the lower-cased class
 * name. Whether listeners get an insert or an update depends on whether the Ref held an empty list
 * before the reload.
 */
package com.privibex.utils

import com.privibex.core._YIMCore
import com.privibex.model.YIMConversation
import com.privibex.model.YIMEnum_ConversationType
import com.privibex.model.YIMMessage
import com.privibex.model._YIMSDK
import io.objectbox.Box
import io.objectbox.query.QueryCondition
import app.storage.ObjectBoxModel
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref

internal class _YIMServerOnServer16_1(
    private val needUpdateConversations: Ref.ObjectRef<List<_YIMTable_Conversation>?>,
    private val filterConversation: QueryCondition<_YIMTable_Conversation>?,
    private val message: YIMMessage
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        // On failure the Ref and the listeners are left untouched.
        if (!success) return
        // This must be read before the Ref is overwritten below; an empty list here makes the
        // later callback an insert rather than an update.
        val isFirstUpdate = needUpdateConversations.element!!.isEmpty()
        val db = _YIMSDK.db
        var list: List<_YIMTable_Conversation>? = null
        try {
            // Open (or reuse) the per-user conversation box, then run the filter query
            val box: Box<_YIMTable_Conversation>?
            if (_YIMSDK.option != null && _YIMSDK.context != null) {
                if (!_YIMCore.userManager.isLogin()) {
                    _YIMSDK.utils.log("DB: Please login first!")
                    box = null
                } else {
                    val name = _YIMTable_Conversation::class.java.simpleName.lowercase(Locale.ROOT)
                    // Only the first call builds a store; later calls reuse the cached box.
                    if (!db.boxes.containsKey(name)) {
                        val fileStreamPath = _YIMSDK.context!!.getFileStreamPath("yim")
                        val appKey = _YIMSDK.option!!.appKey
                        val currentUser = _YIMSDK.currentUser
                        // Stores live under yim/appKey/currentUser, so each app key and user pair
                        // gets its own database directory.
                        val dir = File("$fileStreamPath/$appKey/$currentUser")
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                        val store = ObjectBoxModel.createBoxStore()
                            .directory(File(dir.absolutePath + "/" + name))
                            .build()
                        // The object browser is started only in debug mode; any exception from it
                        // is swallowed, so the box is still registered below.
                        try {
                            if (_YIMSDK.config.isDebug) {
                                _YIMSDK.utils.log("DebugObjectBrowserUrl:" + store.startObjectBrowser(8080))
                            }
                        } catch (e: Exception) {
                        }
                        db.boxes[name] = store.boxFor(_YIMTable_Conversation::class.java)
                    }
                    @Suppress("UNCHECKED_CAST")
                    box = db.boxes[name] as? Box<_YIMTable_Conversation>
                }
            } else {
                _YIMSDK.utils.log("DB: Please init First!")
                box = null
            }
            if (box != null) {
                // With a null filter the query covers every conversation row.
                val builder = if (filterConversation == null) box.query() else box.query(filterConversation)
                val query = builder?.build()
                val result = query?.find(0L, 0)
                query?.close()
                list = result
            }
        } catch (e: Exception) {
            _YIMSDK.utils.log("DB_q: " + e.localizedMessage)
        }
        // The Ref gets null if the box was missing or the query threw, and a null Ref suppresses
        // both callbacks below.
        needUpdateConversations.element = list
        // Only P2P and Team messages notify conversation listeners.
        if (needUpdateConversations.element != null && listOf(
                YIMEnum_ConversationType.P2P,
                YIMEnum_ConversationType.Team
            ).contains(message.conversationType)
        ) {
            if (isFirstUpdate) {
                // The posted lambda reads the Ref when it runs, not when it is posted, so it sees
                // whatever list the Ref holds at that point.
                _YIMSDK.utils.runDelayed {
                    _YIMCore.listenerManager.callback_recentConversation_insert?.invoke(
                        needUpdateConversations.element!!.map { YIMConversation(it) }
                    )
                }
            } else {
                _YIMSDK.utils.runDelayed {
                    _YIMCore.listenerManager.callback_recentConversation_update?.invoke(
                        needUpdateConversations.element!!.map { YIMConversation(it) }
                    )
                }
            }
        }
    }
}
