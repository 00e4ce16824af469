package com.privibex.utils

import app.storage.ObjectBoxModel
import com.privibex.storage.YIMStorage
import com.privibex.core._YIMCore
import com.privibex.model.YIMEnum_ConversationType
import com.privibex.model.YIMMessage
import com.privibex.model._YIMSDK
import io.objectbox.Box
import io.objectbox.kotlin.and
import io.objectbox.kotlin.or
import java.io.File
import java.util.NoSuchElementException

class ConversationUpdateCallback (
    private val conversation: Map<String, Any>, private val index: Int,
    private val messages: List<YIMMessage>
) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        if (!ok) return

        val db = _YIMSDK.db

        for (i in YIMEnum_ConversationType.values()) {
            if (i.rawValue == "${conversation["conversationType"]}") {
                val to = "${conversation["conversationID"]}"

                val con = when (i) {
                    YIMEnum_ConversationType.P2P -> {
                        (_YIMTable_Conversation_.fromProperty.equal(_YIMSDK.currentUser) and _YIMTable_Conversation_.toProperty.equal(
                            to
                        ) or (_YIMTable_Conversation_.toProperty.equal(_YIMSDK.currentUser) and _YIMTable_Conversation_.fromProperty.equal(
                            to
                        ))
                                ) and _YIMTable_Conversation_.conversationTypeProperty.equal(
                            YIMEnum_ConversationType.P2P.rawValue
                        )
                    }
                    YIMEnum_ConversationType.Team -> {
                        _YIMTable_Conversation_.toProperty.equal(to) and _YIMTable_Conversation_.conversationTypeProperty.equal(
                            YIMEnum_ConversationType.Team.rawValue
                        )
                    }
                    else -> {
                        null
                    }
                }

                //更新conversation数据
                try {
                    val bc = conversationBox(db) ?: return

                    val ls = try {
                        val b = conversationBox(db) ?: return
                        val q = if (con == null) {
                            b.query()
                        } else {
                            b.query(con)
                        }?.build()
                        val found = q?.find(0, 0)
                        q?.close()
                        found
                    } catch (e: Exception) {
                        _YIMSDK.utils.log("DB_q: ${e.localizedMessage}")
                        return
                    } ?: return

                    ls.firstOrNull()?.unRead = "${conversation["unReadCount"]}".toInt()

                    ls.forEachIndexed { index, _ ->
                        ls[index].tId = ls[index].tId
                        bc.put(ls[index])
                    }
                } catch (e: Exception) {
                    _YIMSDK.utils.log("DB_u: ${e.localizedMessage}")
                    return
                }

                //最后一条消息处理完毕后
                if (index >= messages.size - 1) {
                    _YIMSDK.utils.postCallback { RecentConversationCallback.invoke() }

                    //查询数据库中该conversation数据,并进行回调
                    for (k in YIMEnum_ConversationType.values()) {
                        if (k.rawValue == "${conversation["conversationType"]}") {
                            val c = when (k) {
                                YIMEnum_ConversationType.P2P -> {
                                    (_YIMTable_Conversation_.fromProperty.equal(_YIMSDK.currentUser) and _YIMTable_Conversation_.toProperty.equal(
                                        to
                                    ) or (_YIMTable_Conversation_.toProperty.equal(_YIMSDK.currentUser) and _YIMTable_Conversation_.fromProperty.equal(
                                        to
                                    ))
                                            ) and _YIMTable_Conversation_.conversationTypeProperty.equal(
                                        "${conversation["conversationType"]}"
                                    )
                                }
                                YIMEnum_ConversationType.Team -> {
                                    _YIMTable_Conversation_.toProperty.equal(to) and _YIMTable_Conversation_.conversationTypeProperty.equal(
                                        "${conversation["conversationType"]}"
                                    )
                                }
                                else -> {
                                    _YIMTable_Conversation_.tIdProperty.isNull()
                                }
                            }

                            val db1 = _YIMSDK.db

                            val ls = try {
                                val b = conversationBox(db1) ?: return
                                val q = if (c == null) {
                                    b.query()
                                } else {
                                    b.query(c)
                                }?.build()
                                val found = q?.find(0, 0)
                                q?.close()
                                found
                            } catch (e: Exception) {
                                _YIMSDK.utils.log("DB_q: ${e.localizedMessage}")
                                return
                            } ?: return

                            _YIMSDK.utils.postCallback { ConversationListUpdateNotifier(ls.toMutableList()).invoke() }

                            return
                        }
                    }

                    throw NoSuchElementException("Array contains no element matching the predicate.")
                } else {
                    return
                }
            }
        }

        throw NoSuchElementException("Array contains no element matching the predicate.")
    }

    private fun conversationBox(db: YIMStorage): Box<_YIMTable_Conversation>? {
        if ((_YIMSDK.option == null) || (_YIMSDK.context == null)) {
            _YIMSDK.utils.log("DB: Please init First!")
            return null
        }

        if (!_YIMCore.userManager.isLogin()) {
            _YIMSDK.utils.log("DB: Please login first!")
            return null
        }

        val name = _YIMTable_Conversation::class.java.simpleName.lowercase()
        if (!db.boxes.containsKey(name)) {
            val fileName: File = _YIMSDK.context!!.getFileStreamPath("yim")
            val appKey: String = _YIMSDK.option!!.appKey
            val fileUrl: String = "${fileName}/${appKey}/${_YIMSDK.currentUser}"
            val fileFolder = File(fileUrl)
            if (!fileFolder.exists()) {
                fileFolder.mkdirs()
            }

            val finalPath: String = fileFolder.absolutePath + "/" + name
            val pathDatabase = File(finalPath)

            val ss = ObjectBoxModel.createBoxStore().directory(pathDatabase).build()

            try {
                if (_YIMSDK.config.isDebugMode()) {
                    _YIMSDK.utils.log("DebugObjectBrowserUrl:${ss.startObjectBrowser(8080)}")
                }
            } catch (_: Exception) {
            }

            db.boxes[name] =
                ss.boxFor(_YIMTable_Conversation::class.java)
        }

        return db.boxes[name] as? Box<_YIMTable_Conversation>
    }
}
