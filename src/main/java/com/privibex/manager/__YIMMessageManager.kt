/*
 * Sends, stores, queries and updates chat messages: P2P and team messages live in a local
 * ObjectBox store, while chat-room messages are only sent. The send methods build any attachment
 * and go through _sendMessage and startSend. These create a Sending message, store it and refresh
 * its conversation row and listeners. They then compress and upload local files before emitting
 * the message to the server. Later state changes, such as an upload failure or a server reply, go
 * through updateMessage, which rewrites the stored row and reports the conversation as changed.
 * Every storage path needs the SDK initialised and a logged-in user; otherwise openBox yields null
 * and the caller fails or returns early.
 */
package com.privibex.manager

import com.privibex.core._YIMCore
import com.privibex.core.___YIMMessageManager
import com.privibex.model.YIMAttachment
import com.privibex.model.YIMAttachmentExt_Audio
import com.privibex.model.YIMAttachmentExt_File
import com.privibex.model.YIMAttachmentExt_Image
import com.privibex.model.YIMAttachmentExt_Video
import com.privibex.model.YIMEnum_AttachmentType
import com.privibex.model.YIMEnum_ConversationType
import com.privibex.model.YIMEnum_MessageState
import com.privibex.model.YIMEnum_MessageType
import com.privibex.model.YIMEnum_QueryDirection
import com.privibex.model.YIMInfo
import com.privibex.model.YIMMessage
import com.privibex.model.YIMPushOption
import com.privibex.model._YIMEnum_ConversatypeUnRead
import com.privibex.model._YIMSDK
import com.privibex.utils._YIMTable_Conversation
import com.privibex.utils._YIMTable_Conversation_
import com.privibex.utils._YIMTable_Message
import com.privibex.utils._YIMTable_Message_
import app.storage.ObjectBoxModel
import com.privibex.storage.YIMStorage
import de.huxhorn.sulky.ulid.ULID
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.objectbox.Box
import io.objectbox.Property
import io.objectbox.query.QueryBuilder
import io.objectbox.query.QueryCondition
import java.io.File
import java.util.Date
import java.util.Locale
import kotlin.LazyThreadSafetyMode

/**
 * Concrete message manager reached through the single instance in its companion; the internal
 * constructor keeps code outside the module from building its own, and the companion's private
 * helpers hold the storage and send logic the members share.
 */
class __YIMMessageManager internal constructor() : ___YIMMessageManager() {
    companion object {
        /**
         * Created on first access under a lock, so concurrent first callers get the same object;
         * creating it runs init, which only logs when the SDK has not been set up.
         */
        internal val instance: __YIMMessageManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { __YIMMessageManager() }

        // Returns the cached box for T, opening its store under files/yim/<appKey>/<user>/<table> on first use
        private inline fun <reified T> openBox(db: YIMStorage): Box<T>? {
            // Returns null, after logging, before SDK init or while no user is logged in; each
            // caller here treats that null as a failure or as a reason to skip its write.
            val sdk = _YIMSDK
            if (sdk.option == null || sdk.context == null) {
                sdk.utils.log("DB: Please init First!")
                return null
            }
            if (!_YIMCore.userManager.isLogin()) {
                sdk.utils.log("DB: Please login first!")
                return null
            }
            // Boxes are cached by lowercased simple class name, so each entity class opens its
            // store only once per YIMStorage.
            val name = T::class.java.simpleName.lowercase(Locale.ROOT)
            // Double-checked: the unlocked test keeps the cached path free of locking, and the
            // second test under the YIMStorage lock stops two threads that both missed from each
            // building a store for the same name.
            if (!db.boxes.containsKey(name)) synchronized(db) { if (!db.boxes.containsKey(name)) {
                // Missing parent folders are created with mkdirs; each entity class then gets its
                // own subdirectory inside this one, e.g. _YIMTable_Message is built in a folder
                // named _yimtable_message.
                val dir = File("${sdk.context!!.getFileStreamPath("yim")}/${sdk.option!!.appKey}/${sdk.currentUser}")
                if (!dir.exists()) dir.mkdirs()
                // A separate BoxStore is built for every entity class rather than one shared
                // store, so rows of different classes are written through different stores.
                val store = ObjectBoxModel.createBoxStore().directory(File("${dir.absolutePath}/$name")).build()
                try {
                    // The object browser starts only when sdk.config.isDebug is set, on port 8080,
                    // and its URL is logged; any exception from it is swallowed so the box is
                    // still cached below.
                    if (sdk.config.isDebug) sdk.utils.log("DebugObjectBrowserUrl:${store.startObjectBrowser(8080)}")
                } catch (e: Exception) {
                }
                db.boxes[name] = store.boxFor(T::class.java)
            } }
            return db.boxes[name] as? Box<T>
        }

        // A limit of 0 means no limit
        private inline fun <reified T> queryList(db: YIMStorage, condition: QueryCondition<T>?, order: Property<T>? = null, descending: Boolean = false, limit: Long = 0): List<T>? = try {
            // Null means the store could not be opened or the query threw (logged with the DB_q
            // prefix); an empty list means the query ran and matched nothing, so callers can tell
            // failure from no rows. find starts at offset 0 and the query is closed once the list
            // is read.
            val box = openBox<T>(db)
            if (box == null) null else {
                // A null condition queries every row of the box.
                var builder: QueryBuilder<T>? = if (condition == null) box.query() else box.query(condition)
                // Ordering is optional; without it rows come back in the store's own order, and
                // descending only matters when order is given.
                if (order != null) builder = if (descending) builder?.orderDesc(order) else builder?.order(order)
                val query = builder?.build()
                val list = query?.find(0, limit)
                query?.close()
                list
            }
        } catch (e: Exception) {
            _YIMSDK.utils.log("DB_q: ${e.localizedMessage}")
            null
        }

        /**
         * Counts rows the way queryList finds them: null for a failure (logged as DB_c), otherwise
         * the count, which may be 0; deleteLocalMessages relies on that difference.
         */
        private inline fun <reified T> countRows(db: YIMStorage, condition: QueryCondition<T>?): Long? = try {
            val box = openBox<T>(db)
            if (box == null) null else {
                val builder: QueryBuilder<T>? = if (condition == null) box.query() else box.query(condition)
                val query = builder?.build()
                val count = query?.count()
                query?.close()
                count
            }
        } catch (e: Exception) {
            _YIMSDK.utils.log("DB_c: ${e.localizedMessage}")
            null
        }

        // Applies change to every stored message matching condition and writes them back
        private fun updateMessages(db: YIMStorage, condition: QueryCondition<_YIMTable_Message>, change: (_YIMTable_Message) -> Unit): Boolean {
            // Returns false when the box can't be opened, the query fails or a write throws
            // (logged as DB_u); it returns true when nothing matched, so callers can't tell zero
            // updated rows from some.
            try {
                val box = openBox<_YIMTable_Message>(db) ?: return false
                val list = queryList(db, condition) ?: return false
                list.forEach(change)
                // Each changed row keeps its stored tId, so put() overwrites it instead of adding
                // a row. Rows are written one at a time, so a throw part way leaves the earlier
                // ones already saved.
                list.forEachIndexed { index, row ->
                    row.tId = list[index].tId
                    box.put(row)
                }
            } catch (e: Exception) {
                _YIMSDK.utils.log("DB_u: ${e.localizedMessage}")
                return false
            }
            return true
        }

        // The lifted send steps (SendMessage* helpers) call these with the facade's finish shape
        private fun finishOf(done: YIMClosure_MessageFinish?): ((YIMMessage, Boolean, Int?, String?) -> Unit)? = done?.let { { m, ok, code, msg -> it(ok, m, code ?: 0, msg ?: "") } }

        /**
         * Maps the public closures onto startSend: onlyInsert fills the priorityHigh slot, so true
         * stores the message locally and stops without uploading or emitting it. Through finishOf,
         * a result with no code or error reaches finish as 0 and "", e.g. a failed local insert
         * gives finish(false, message, 0, "").
         */
        internal fun startSendEntry(type: YIMEnum_ConversationType, messageType: YIMEnum_MessageType, content: String?, attachment: YIMAttachment?, conversationID: String, manager: __YIMMessageManager, onlyInsert: Boolean, start: YIMClosure_MessageStart?, finish: YIMClosure_MessageFinish?, option: YIMPushOption?, upload: YIMClosure_MessageUploadFile?, info: YIMInfo?) =
            startSend(type, messageType, content, attachment, conversationID, manager, onlyInsert, start, finishOf(finish), option, upload, info)

        /**
         * Emits an existing message directly, skipping creation, storage and upload; the finish
         * closure is adapted the same way.
         */
        internal fun sendToServerEntry(message: YIMMessage, option: YIMPushOption?, manager: __YIMMessageManager, finish: YIMClosure_MessageFinish?) = sendToServer(message, option, manager, finishOf(finish))

        /**
         * Runs only the upload step for an existing message; the upload closure serves as the
         * progress callback, and next runs once the remote URL has been stored.
         */
        internal fun uploadToOssEntry(message: YIMMessage, messageType: YIMEnum_MessageType, upload: YIMClosure_MessageUploadFile?, manager: __YIMMessageManager, next: () -> Unit, finish: YIMClosure_MessageFinish?) = uploadToOss(message, messageType, upload, manager, next, finishOf(finish))

        /**
         * Used as a function reference by startSend when an image asks for compression; the
         * compressor hands back a path that replaces the attachment url before upload.
         */
        private fun compressImage(path: String, done: (String) -> Unit) = _YIMSDK.compress.compressImage(path, done)

        /**
         * The video counterpart, chosen when the video ext's compress flag is set.
         */
        private fun compressVideo(path: String, done: (String) -> Unit) = _YIMSDK.compress.compressVideo(path, done)

        /**
         * Runs the send pipeline in order: build the message, fire startSend, check login, store
         * P2P and team messages and refresh their conversation, check the content length, then
         * upload and emit. Each failure marks the message Fail and calls callback with (message,
         * false, null, null). Once the row exists, the Fail state is first written back through
         * updateMessage. With priorityHigh true the method stops after the local steps, leaving
         * the message in the Sending state.
         */
        private fun startSend(type: YIMEnum_ConversationType, messageType: YIMEnum_MessageType, content: String?, attachment: YIMAttachment?, conversationID: String, manager: __YIMMessageManager, priorityHigh: Boolean, startSend: ((YIMMessage) -> Unit)?, callback: ((YIMMessage, Boolean, Int?, String?) -> Unit)?, option: YIMPushOption?, sendProgress: ((YIMMessage, Long, Long) -> Unit)?, info: YIMInfo?) {
            val message = YIMMessage().apply {
                conversationType = type
                this.messageType = messageType
                this.content = content ?: ""
                this.attachment = attachment
                messageState = YIMEnum_MessageState.Sending
                from = _YIMSDK.currentUser!!
                fromInfo = _YIMSDK.currentUserInfo
                to = conversationID
                toInfo = info ?: YIMInfo().apply { id = conversationID }
                time = Date().time
                // The id is a conversation-type prefix plus a fresh 26-character ULID, e.g.
                // message_team_ followed by the ULID for a team; any other type gets an empty id.
                id = when (type) {
                    YIMEnum_ConversationType.P2P -> "message_p2p_${ULID().nextULID()}"
                    YIMEnum_ConversationType.Team -> "message_team_${ULID().nextULID()}"
                    YIMEnum_ConversationType.ChatRoom -> "message_room_${ULID().nextULID()}"
                    else -> ""
                }
            }
            // startSend fires before any check, so it also runs for messages that fail immediately
            // afterwards.
            _YIMSDK.utils.runOnMain { startSend?.invoke(message) }
            // A send without login is reported as failed without being stored.
            if (!_YIMCore.userManager.isLogin()) {
                message.messageState = YIMEnum_MessageState.Fail
                _YIMSDK.utils.runOnMain { callback?.invoke(message, false, null, null) }
                return
            }
            // Only P2P and team messages are stored locally
            if (listOf(YIMEnum_ConversationType.P2P, YIMEnum_ConversationType.Team).contains(type)) {
                val db = _YIMSDK.db
                val row = _YIMTable_Message(message)
                var local = false
                try {
                    val box = openBox<_YIMTable_Message>(db)
                    // ObjectBox put returns the id given to the row, so a positive value confirms
                    // the insert; a null box or an exception leaves local false.
                    if (box != null && box.put(row) > 0) local = true
                } catch (e: Exception) {
                    _YIMSDK.utils.log("DB_i: ${e.localizedMessage}")
                }
                // Nothing was stored, so the failure is only reported, not written back.
                if (!local) {
                    message.messageState = YIMEnum_MessageState.Fail
                    _YIMSDK.utils.runOnMain { callback?.invoke(message, false, null, null) }
                    return
                }
                // The chain groups left to right as (from me to peer, or from peer to me) and
                // type, so a P2P conversation row matches whichever user it stores as from. Team
                // rows are matched by target id and type.
                val condition = when (type) {
                    YIMEnum_ConversationType.P2P -> _YIMTable_Conversation_.fromProperty.equal(_YIMSDK.currentUser).and(_YIMTable_Conversation_.toProperty.equal(conversationID))
                        .or(_YIMTable_Conversation_.toProperty.equal(_YIMSDK.currentUser).and(_YIMTable_Conversation_.fromProperty.equal(conversationID)))
                        .and(_YIMTable_Conversation_.conversationTypeProperty.equal(type.rawValue))
                    YIMEnum_ConversationType.Team -> _YIMTable_Conversation_.toProperty.equal(conversationID).and(_YIMTable_Conversation_.conversationTypeProperty.equal(type.rawValue))
                    YIMEnum_ConversationType.ChatRoom -> _YIMTable_Conversation_.conversationTypeProperty.equal(type.rawValue)
                    else -> _YIMTable_Conversation_.tIdProperty.isNull()
                }
                // Read before _updateLastMessage to learn whether the conversation row existed
                // yet; null means the query failed, and the stored message is then switched to
                // Fail.
                var conversations = queryList(_YIMSDK.db, condition)
                if (conversations == null) {
                    message.messageState = YIMEnum_MessageState.Fail
                    manager.updateMessage(message)
                    _YIMSDK.utils.runOnMain { callback?.invoke(message, false, null, null) }
                    return
                }
                // isNew is fixed before the update so that, when no row existed, the list re-read
                // afterwards is announced as added; otherwise it is announced as changed.
                val isNew = conversations.isEmpty()
                // A false result here fails the send even though the message row is already
                // stored; the row is rewritten with Fail.
                if (!_YIMCore.conversationManager._updateLastMessage(type, conversationID)) {
                    message.messageState = YIMEnum_MessageState.Fail
                    manager.updateMessage(message)
                    _YIMSDK.utils.runOnMain { callback?.invoke(message, false, null, null) }
                    return
                }
                // The recent-conversation listener is posted through runOnMain before the re-read,
                // whatever the later steps decide.
                _YIMSDK.utils.runOnMain { _YIMCore.listenerManager.callback_recentConversation?.invoke() }
                // Re-read so that listeners receive the row as _updateLastMessage left it.
                conversations = queryList(_YIMSDK.db, condition)
                if (conversations == null) {
                    message.messageState = YIMEnum_MessageState.Fail
                    manager.updateMessage(message)
                    _YIMSDK.utils.runOnMain { callback?.invoke(message, false, null, null) }
                    return
                }
                if (isNew) {
                    _YIMSDK.utils.runOnMain { _YIMCore.conversationManager._notifyConversationsAdded(conversations) }
                } else {
                    _YIMSDK.utils.runOnMain { _YIMCore.conversationManager._notifyConversationsChanged(conversations) }
                }
            }
            // The length check runs after the local insert, so content over 4096 characters stays
            // in storage marked Fail: 4096 passes, 4097 fails. Chat-room messages are not stored
            // and updateMessage ignores them, so for those this only reports the failure.
            if (content != null && content.length > 4096) {
                message.messageState = YIMEnum_MessageState.Fail
                manager.updateMessage(message)
                _YIMSDK.utils.runOnMain { callback?.invoke(message, false, null, null) }
                return
            }
            // priorityHigh true ends the pipeline here: nothing is uploaded or emitted and
            // callback is not called.
            if (!priorityHigh) {
                // Messages without an attachment url, such as text and custom ones, go straight to
                // the server. Image, video, audio and file messages pass through uploadIfNeeded,
                // with sendToServer as the step run after upload.
                if (message.attachment?.url != null) {
                    when (messageType) {
                        // Compression is chosen per message from the flag sendImageMessage stored
                        // in the image ext; without it the original file is uploaded.
                        YIMEnum_MessageType.Image -> uploadIfNeeded(message, manager, messageType, sendProgress, callback, if ((message.attachment!!.ext as YIMAttachmentExt_Image).compress) ::compressImage else null) { sendToServer(message, option, manager, callback) }
                        YIMEnum_MessageType.Video -> {
                            // Same for video, using the compress flag set by sendVideoMessage.
                            val video = message.attachment!!.ext as YIMAttachmentExt_Video
                            uploadIfNeeded(message, manager, messageType, sendProgress, callback, if (video.compress) ::compressVideo else null) { sendToServer(message, option, manager, callback) }
                        }
                        // Audio and file attachments are never compressed before upload.
                        YIMEnum_MessageType.Audio -> uploadIfNeeded(message, manager, messageType, sendProgress, callback) { sendToServer(message, option, manager, callback) }
                        YIMEnum_MessageType.File -> uploadIfNeeded(message, manager, messageType, sendProgress, callback) { sendToServer(message, option, manager, callback) }
                        else -> {}
                    }
                } else sendToServer(message = message, option = option, manager = manager, callback = callback)
            }
        }

        // Local files are compressed if requested and uploaded; remote URLs are sent as they are
        private fun uploadIfNeeded(message: YIMMessage, manager: __YIMMessageManager, messageType: YIMEnum_MessageType, sendProgress: ((YIMMessage, Long, Long) -> Unit)?, callback: ((YIMMessage, Boolean, Int?, String?) -> Unit)?, compress: ((String, (String) -> Unit) -> Unit)? = null, upload: () -> Unit) = when {
            message.attachment!!.url.startsWith("http://") -> upload.invoke()
            message.attachment!!.url.startsWith("https://") -> upload.invoke()
            else -> compress?.invoke(message.attachment!!.url) { path ->
                message.attachment!!.url = path
                uploadToOss(message, messageType, sendProgress, manager, upload, callback)
            } ?: uploadToOss(message, messageType, sendProgress, manager, upload, callback)
        }

        /**
         * Uploads the attachment file under a key built from the app key, current user and type
         * name, e.g. <appKey>/<user>/Video for a video. Progress goes to sendProgress as (current,
         * total). A null url from the uploader marks the message Fail, stores that and reports
         * failure. Otherwise the remote url replaces the local path and is stored, and upload runs
         * next.
         */
        private fun uploadToOss(message: YIMMessage, messageType: YIMEnum_MessageType, sendProgress: ((YIMMessage, Long, Long) -> Unit)?, manager: __YIMMessageManager, upload: () -> Unit, callback: ((YIMMessage, Boolean, Int?, String?) -> Unit)?) {
            _YIMSDK.run {
                oss.uploadFile(message.attachment!!.url, option!!.appKey + "/$currentUser/${messageType.name}", { current, total -> sendProgress?.invoke(message, current, total) }) { _, url, _ ->
                    if (url == null) {
                        message.messageState = YIMEnum_MessageState.Fail
                        manager.updateMessage(message)
                        utils.runOnMain { callback?.invoke(message, false, null, null) }
                    } else {
                        // The url is replaced before updateMessage and the emit, so both the
                        // stored row and the server get the remote address, not the local path.
                        message.attachment!!.url = url
                        manager.updateMessage(message)
                        upload.invoke()
                    }
                }
            }
        }

        /**
         * _YIMSDK is the receiver inside run, so server, utils and the other bare names below
         * refer to its members.
         */
        private fun sendToServer(message: YIMMessage, option: YIMPushOption?, manager: __YIMMessageManager, callback: ((YIMMessage, Boolean, Int?, String?) -> Unit)?) = _YIMSDK.run {
            // The server receives the message in its table row form; "push" is left out when no
            // option is given. An acknowledged send moves the message to Success_UnRead and takes
            // the server's time.
            server.emit(
                "sendMessage", listOfNotNull(
                    "message" to utils.toJson(_YIMTable_Message(message)),
                    option?.let { "push" to utils.toJson(it) }
                ).toMap()
            ) { ok, result, code, error ->
                message.messageState = if (!ok) YIMEnum_MessageState.Fail else YIMEnum_MessageState.Success_UnRead
                // A missing or non-numeric time leaves the local creation time in place.
                if (ok) (result?.get("time") as? Number)?.let { message.time = it.toLong() }
                // The row and conversation are refreshed before the caller hears the result, so
                // storage already holds the final state when the callback runs.
                manager.updateMessage(message)
                utils.runOnMain { callback?.invoke(message, ok, code, error) }
            }
        }
    }

    /**
     * Only logs when the SDK is not set up; the instance is still created, and later storage calls
     * fail through openBox.
     */
    init {
        if (_YIMSDK.option == null || _YIMSDK.context == null) {
            _YIMSDK.utils.log("${__YIMMessageManager::class.java.simpleName}:Please init First!")
        }
    }

    /**
     * Chat rooms, whose messages are not stored, return true at once. The gate below inspects one
     * direction only, but the update further down can cover more. Without filter, a P2P update
     * marks unread messages both ways between the two users, and a team update marks every unread
     * message sent to the team.
     */
    override fun _markConversationRead(conversationType: YIMEnum_ConversationType, conversationID: String, filter: Boolean): Boolean {
        if (conversationType == YIMEnum_ConversationType.ChatRoom) return true
        val db = _YIMSDK.db
        // Gate condition, with user me and peer bob in P2P: filter false gives from==me and
        // to==bob, and filter true gives from==bob and to==me. For a team T, filter false gives
        // from==me and to==T, and filter true gives from!=me and to==T.
        val condition = (if (!filter) _YIMTable_Message_.fromProperty.equal(_YIMSDK.currentUser) else if (conversationType == YIMEnum_ConversationType.P2P) _YIMTable_Message_.fromProperty.equal(conversationID) else _YIMTable_Message_.fromProperty.notEqual(_YIMSDK.currentUser))
            .and(_YIMTable_Message_.toProperty.equal(if (filter && conversationType == YIMEnum_ConversationType.P2P) _YIMSDK.currentUser else conversationID))
            .and(_YIMTable_Message_.conversationTypeProperty.equal(conversationType.rawValue))
        // This reads the newest message of the direction being marked: the current user's own
        // (a peer's receipt) or, with filter, the peer's (the current user's receipt). If there is
        // none, or it is already Success_Read, this returns false and nothing is changed.
        val list = queryList(db, condition, _YIMTable_Message_.timeProperty, descending = true, limit = 1)
        if (list == null || list.isEmpty()) return false
        if (list.first().messageState == YIMEnum_MessageState.Success_Read) return false
        when (conversationType) {
            YIMEnum_ConversationType.P2P -> {
                // With filter, only bob's unread messages to me are marked; without it, unread
                // messages in either direction between me and bob are.
                val participants = if (filter) {
                    _YIMTable_Message_.toProperty.equal(_YIMSDK.currentUser)
                        .and(_YIMTable_Message_.fromProperty.equal(conversationID))
                        .and(_YIMTable_Message_.conversationTypeProperty.equal(conversationType.rawValue))
                } else {
                    _YIMTable_Message_.fromProperty.equal(_YIMSDK.currentUser).and(_YIMTable_Message_.toProperty.equal(conversationID))
                        .or(_YIMTable_Message_.toProperty.equal(_YIMSDK.currentUser).and(_YIMTable_Message_.fromProperty.equal(conversationID)))
                }
                val unread = participants.and(_YIMTable_Message_.messageStateProperty.equal(YIMEnum_MessageState.Success_UnRead.rawValue))
                // A storage failure returns false; zero matching rows still counts as success.
                if (!updateMessages(_YIMSDK.db, unread) { it.messageState = YIMEnum_MessageState.Success_Read }) return false
            }
            YIMEnum_ConversationType.Team -> {
                // With filter, unread team messages from other members; without it, every unread
                // message addressed to the team id.
                val unread = (if (filter) {
                    _YIMTable_Message_.toProperty.equal(conversationID)
                        .and(_YIMTable_Message_.fromProperty.notEqual(_YIMSDK.currentUser))
                        .and(_YIMTable_Message_.conversationTypeProperty.equal(conversationType.rawValue))
                } else {
                    _YIMTable_Message_.toProperty.equal(conversationID)
                }).and(_YIMTable_Message_.messageStateProperty.equal(YIMEnum_MessageState.Success_UnRead.rawValue))
                if (!updateMessages(_YIMSDK.db, unread) { it.messageState = YIMEnum_MessageState.Success_Read }) return false
            }
            YIMEnum_ConversationType.ChatRoom -> return true
            else -> {}
        }
        return true
    }

    /**
     * Looks the message up by id alone, so conversationType only decides the chat-room shortcut. A
     * missing message returns false. So does one already revoked, which makes a second revoke of
     * the same id report false. Otherwise isRevoke is set on every row with that id.
     */
    override fun _markConversationRevoke(conversationType: YIMEnum_ConversationType, messageID: String): Boolean {
        if (conversationType == YIMEnum_ConversationType.ChatRoom) return true
        val db = _YIMSDK.db
        val list = queryList(db, _YIMTable_Message_.idStringProperty.equal(messageID))
        if (list == null || list.isEmpty()) return false
        if (list.first().isRevoke) return false
        return updateMessages(_YIMSDK.db, _YIMTable_Message_.idStringProperty.equal(messageID)) { it.isRevoke = true }
    }

    /**
     * Adapts completion to startSend's callback shape.
     */
    override fun _sendMessage(conversationType: YIMEnum_ConversationType, conversationID: String, messageType: YIMEnum_MessageType, content: String?, attachment: YIMAttachment?, option: YIMPushOption?, priorityHigh: Boolean, startSend: ((YIMMessage) -> Unit)?, sendProgress: ((YIMMessage, Long, Long) -> Unit)?, completion: ((Boolean, YIMMessage, Int, String) -> Unit)?) {
        // The finish callback is told (success, message, code, error); 0 and "" stand for none
        val callback: ((YIMMessage, Boolean, Int?, String?) -> Unit)? = completion?.let { done -> { m, ok, code, msg -> done(ok, m, code ?: 0, msg ?: "") } }
        // The pipeline starts from inside queryRecentConversation's closure, so nothing is created
        // or sent until that closure runs. info is null, so the message's toInfo carries only the
        // conversation id.
        _YIMCore.conversationManager.queryRecentConversation {
            Companion.startSend(conversationType, messageType, content, attachment, conversationID, this@__YIMMessageManager, priorityHigh, startSend, callback, option, sendProgress, null)
        }
    }

    /**
     * Local clearing goes through the conversation manager's delete with the flag true;
     * deleteLocalMessages, by contrast, passes false once a conversation has no messages left.
     */
    override fun clearLocalMessage(conversationType: YIMEnum_ConversationType, conversationID: String) {
        _YIMCore.conversationManager.delete(conversationType, conversationID, true)
    }

    /** Removes a conversation's local messages (a conversation delete with clearMessage); false when they could not be. */
    internal fun removeLocalMessages(conversationType: YIMEnum_ConversationType, conversationID: String): Boolean {
        // Returns false without login, for chat rooms, when the box or query fails, or on an
        // exception (logged as DB_d); it returns true even when the conversation had no stored
        // messages.
        if (!_YIMCore.userManager.isLogin()) return false
        val db = _YIMSDK.db
        try {
            val condition = when (conversationType) {
                // P2P matches both directions between the current user and the peer, with the type
                // check applied to both because the chain groups left to right.
                YIMEnum_ConversationType.P2P -> _YIMTable_Message_.fromProperty.equal(_YIMSDK.currentUser).and(_YIMTable_Message_.toProperty.equal(conversationID))
                    .or(_YIMTable_Message_.toProperty.equal(_YIMSDK.currentUser).and(_YIMTable_Message_.fromProperty.equal(conversationID)))
                    .and(_YIMTable_Message_.conversationTypeProperty.equal(conversationType.rawValue))
                YIMEnum_ConversationType.Team -> _YIMTable_Message_.toProperty.equal(conversationID).and(_YIMTable_Message_.conversationTypeProperty.equal(conversationType.rawValue))
                YIMEnum_ConversationType.ChatRoom -> return false
                else -> _YIMTable_Message_.idStringProperty.isNull()
            }
            val box = openBox<_YIMTable_Message>(db) ?: return false
            box.remove(queryList(db, condition) ?: return false)
        } catch (e: Exception) {
            _YIMSDK.utils.log("DB_d: ${e.localizedMessage}")
            return false
        }
        return true
    }

    /**
     * Only asks the server to clear history; stored messages and conversation rows stay as they
     * are, and callback receives just the acknowledgement flag.
     */
    override fun clearServerMessages(conversationType: YIMEnum_ConversationType, conversationID: String, callback: ((Boolean) -> Unit)?) {
        if (!_YIMCore.userManager.isLogin()) {
            _YIMSDK.utils.runOnMain { callback?.invoke(false) }
            return
        }
        _YIMSDK.server.emit("clearServerHistory", mapOf("conversationType" to conversationType.rawValue, "conversationID" to conversationID)) { ok, result, _, _ ->
            _YIMSDK.utils.runOnMain { callback?.invoke(ok) }
        }
    }

    /**
     * Delegates with a one-element id list; login is checked again there.
     */
    override fun deleteLocalMessage(conversationType: YIMEnum_ConversationType, conversationID: String, messageID: String) {
        if (!_YIMCore.userManager.isLogin()) return
        deleteLocalMessages(conversationType, conversationID, listOf(messageID))
    }

    /**
     * Only ids belonging to this conversation are deleted; ids from elsewhere match nothing. Chat
     * rooms return at once, and a failed open, query or remove returns silently with no
     * conversation refresh.
     */
    override fun deleteLocalMessages(conversationType: YIMEnum_ConversationType, conversationID: String, messageIDs: List<String>) {
        if (!_YIMCore.userManager.isLogin()) return
        val db = _YIMSDK.db
        try {
            val condition = when (conversationType) {
                YIMEnum_ConversationType.P2P -> _YIMTable_Message_.fromProperty.equal(_YIMSDK.currentUser).and(_YIMTable_Message_.toProperty.equal(conversationID))
                    .or(_YIMTable_Message_.toProperty.equal(_YIMSDK.currentUser).and(_YIMTable_Message_.fromProperty.equal(conversationID)))
                    .and(_YIMTable_Message_.idStringProperty.oneOf(messageIDs.toTypedArray()))
                    .and(_YIMTable_Message_.conversationTypeProperty.equal(conversationType.rawValue))
                YIMEnum_ConversationType.Team -> _YIMTable_Message_.toProperty.equal(conversationID)
                    .and(_YIMTable_Message_.idStringProperty.oneOf(messageIDs.toTypedArray()))
                    .and(_YIMTable_Message_.conversationTypeProperty.equal(conversationType.rawValue))
                YIMEnum_ConversationType.ChatRoom -> return
                else -> _YIMTable_Message_.idStringProperty.isNull()
            }
            val box = openBox<_YIMTable_Message>(db) ?: return
            box.remove(queryList(db, condition) ?: return)
        } catch (e: Exception) {
            _YIMSDK.utils.log("DB_d: ${e.localizedMessage}")
            return
        }
        // Messages left in the conversation decide between refreshing and deleting it
        val remaining = when (conversationType) {
            YIMEnum_ConversationType.P2P -> _YIMTable_Message_.fromProperty.equal(_YIMSDK.currentUser).and(_YIMTable_Message_.toProperty.equal(conversationID))
                .or(_YIMTable_Message_.toProperty.equal(_YIMSDK.currentUser).and(_YIMTable_Message_.fromProperty.equal(conversationID)))
                .and(_YIMTable_Message_.conversationTypeProperty.equal(conversationType.rawValue))
            YIMEnum_ConversationType.Team -> _YIMTable_Message_.toProperty.equal(conversationID).and(_YIMTable_Message_.conversationTypeProperty.equal(conversationType.rawValue))
            else -> _YIMTable_Message_.idStringProperty.isNull()
        }
        // A failed count returns without touching the conversation; only a successful 0 leads to
        // its deletion.
        val count = countRows(_YIMSDK.db, remaining) ?: return
        if (count > 0L) {
            // _updateLastMessage gets _YIMEnum_ConversatypeUnRead.Zero here; if it fails,
            // listeners are not notified.
            if (!_YIMCore.conversationManager._updateLastMessage(conversationType, conversationID, _YIMEnum_ConversatypeUnRead.Zero)) return
            _YIMSDK.utils.runOnMain { _YIMCore.listenerManager.callback_recentConversation?.invoke() }
            val conversationCondition = when (conversationType) {
                YIMEnum_ConversationType.P2P -> _YIMTable_Conversation_.fromProperty.equal(_YIMSDK.currentUser).and(_YIMTable_Conversation_.toProperty.equal(conversationID))
                    .or(_YIMTable_Conversation_.toProperty.equal(_YIMSDK.currentUser).and(_YIMTable_Conversation_.fromProperty.equal(conversationID)))
                    .and(_YIMTable_Conversation_.conversationTypeProperty.equal(conversationType.rawValue))
                YIMEnum_ConversationType.Team -> _YIMTable_Conversation_.toProperty.equal(conversationID).and(_YIMTable_Conversation_.conversationTypeProperty.equal(conversationType.rawValue))
                else -> _YIMTable_Conversation_.tIdProperty.isNull()
            }
            val conversations = queryList(_YIMSDK.db, conversationCondition) ?: return
            _YIMSDK.utils.runOnMain { _YIMCore.conversationManager._notifyConversationsChanged(conversations) }
            return
        }
        // The last message was removed, so the conversation goes too (no messages are left to clear).
        _YIMCore.conversationManager.delete(conversationType, conversationID, false)
    }

    /**
     * The conversation arguments are passed on, but the lookup is by id only; callback receives
     * null both when the query fails and when no message has that id.
     */
    override fun queryLocalMessageByID(conversationType: YIMEnum_ConversationType, conversationID: String, messageID: String, callback: (YIMMessage?) -> Unit) {
        if (!_YIMCore.userManager.isLogin()) {
            _YIMSDK.utils.runOnMain { callback.invoke(null) }
            return
        }
        queryLocalMessagesByIDs(conversationType, conversationID, listOf(messageID)) { callback.invoke(it?.firstOrNull()) }
    }

    override fun queryLocalMessages(conversationType: YIMEnum_ConversationType, conversationID: String, time: Date?, greaterMsg: Boolean, limit: Int, queryDirection: YIMEnum_QueryDirection, callback: (List<YIMMessage>?) -> Unit) {
        if (!_YIMCore.userManager.isLogin()) {
            _YIMSDK.utils.runOnMain { callback.invoke(null) }
            return
        }
        // Page size is capped at 100, so a request for 500 returns at most 100. A limit of 0
        // passes through and, since queryList treats 0 as no limit, returns every matching
        // message.
        val mLimit = if (limit > 100) 100 else limit
        val db = _YIMSDK.db
        val condition = when (conversationType) {
            // A null time takes messages of any time; with a time, Old takes earlier ones
            // (strictly less) and New later ones (strictly greater). greaterMsg keeps only
            // messages the current user sent to the peer; otherwise both directions count.
            YIMEnum_ConversationType.P2P -> (if (time == null) _YIMTable_Message_.timeProperty.notNull() else if (queryDirection == YIMEnum_QueryDirection.Old) _YIMTable_Message_.timeProperty.less(time.time) else _YIMTable_Message_.timeProperty.greater(time.time))
                .and(
                    if (greaterMsg) _YIMTable_Message_.fromProperty.equal(_YIMSDK.currentUser).and(_YIMTable_Message_.toProperty.equal(conversationID))
                    else _YIMTable_Message_.fromProperty.equal(_YIMSDK.currentUser).and(_YIMTable_Message_.toProperty.equal(conversationID))
                        .or(_YIMTable_Message_.toProperty.equal(_YIMSDK.currentUser).and(_YIMTable_Message_.fromProperty.equal(conversationID)))
                )
                .and(_YIMTable_Message_.conversationTypeProperty.equal(conversationType.rawValue))
            // For teams, greaterMsg keeps only the current user's own messages sent to the team.
            YIMEnum_ConversationType.Team -> (if (time == null) _YIMTable_Message_.timeProperty.notNull() else if (queryDirection == YIMEnum_QueryDirection.Old) _YIMTable_Message_.timeProperty.less(time.time) else _YIMTable_Message_.timeProperty.greater(time.time))
                .and(if (greaterMsg) _YIMTable_Message_.toProperty.equal(conversationID).and(_YIMTable_Message_.fromProperty.equal(_YIMSDK.currentUser)) else _YIMTable_Message_.toProperty.equal(conversationID))
                .and(_YIMTable_Message_.conversationTypeProperty.equal(conversationType.rawValue))
            // Chat rooms get an empty list, invoked directly on the calling thread rather than
            // through runOnMain like the other results.
            YIMEnum_ConversationType.ChatRoom -> {
                callback.invoke(emptyList())
                return
            }
            else -> null
        }
        // Old pages take the newest rows before the time, New pages the oldest rows after it; each
        // page is handed on oldest first.
        val newer = time != null && queryDirection != YIMEnum_QueryDirection.Old
        // Example with messages at times 1 to 10 and limit 2: time 6 with Old reads 5,4 descending
        // and hands back 4,5. Time 6 with New reads 7,8 ascending and keeps that order. No time
        // reads 10,9 and hands back 9,10.
        val list = queryList(db, condition, _YIMTable_Message_.timeProperty, descending = !newer, limit = mLimit.toLong())?.map { YIMMessage(it) }?.let { if (newer) it else it.reversed() }
        if (list == null) {
            _YIMSDK.utils.runOnMain { callback.invoke(null) }
            return
        }
        _YIMSDK.utils.runOnMain { callback.invoke(list) }
    }

    /**
     * Looks messages up by id only, across all conversations; the result is sorted by time
     * ascending, and ids with no stored row are simply absent.
     */
    override fun queryLocalMessagesByIDs(conversationType: YIMEnum_ConversationType, conversationID: String, messageIDs: List<String>, callback: (List<YIMMessage>?) -> Unit) {
        if (!_YIMCore.userManager.isLogin()) {
            _YIMSDK.utils.runOnMain { callback.invoke(null) }
            return
        }
        val db = _YIMSDK.db
        val condition = _YIMTable_Message_.idStringProperty.oneOf(messageIDs.toTypedArray())
        val list = queryList(db, condition, _YIMTable_Message_.timeProperty)?.map { YIMMessage(it) }
        if (list == null) {
            _YIMSDK.utils.runOnMain { callback.invoke(null) }
            return
        }
        _YIMSDK.utils.runOnMain { callback.invoke(list) }
    }

    override fun queryServerMessages(conversationType: YIMEnum_ConversationType, conversationID: String, time: Date?, limit: Int, queryDirection: YIMEnum_QueryDirection, callback: (Boolean, List<YIMMessage>?) -> Unit) {
        if (!_YIMCore.userManager.isLogin()) {
            _YIMSDK.utils.runOnMain { callback.invoke(false, null) }
            return
        }
        // A null time is sent as the current time. The reply's messages field is turned back into
        // JSON with utils.toJson, then parsed by Gson into _YIMTable_Message rows by field name
        // before conversion. A success without that field gives (true, null).
        _YIMSDK.server.emit("queryMessages", mapOf("conversationType" to conversationType.rawValue, "conversationID" to conversationID, "time" to (time?.time ?: Date().time), "limit" to limit, "queryDirection" to queryDirection.rawValue)) { success, result, _, _ ->
            val messages = if (!success || result?.get("messages") == null) null else Gson().fromJson<List<_YIMTable_Message>>(_YIMSDK.utils.toJson(result["messages"]!!), object : TypeToken<List<_YIMTable_Message>>() {}.type).map { YIMMessage(it) }
            _YIMSDK.utils.runOnMain { callback.invoke(success, messages) }
        }
    }

    override fun sendAudioMessage(conversationType: YIMEnum_ConversationType, conversationID: String, filePath: String, audioDuration: Long, audioSize: Long?, pushOption: YIMPushOption?, startSend: ((YIMMessage) -> Unit)?, sendProgress: ((YIMMessage, Long, Long) -> Unit)?, callback: ((Boolean, YIMMessage, Int, String) -> Unit)?) {
        // Size falls back to the file's length when audioSize is null; java.io.File.length gives 0
        // for a missing file. The format is the text after the last dot: a path ending in
        // voice.m4a gives m4a, while a path with no dot yields the whole path.
        _sendMessage(conversationType, conversationID, YIMEnum_MessageType.Audio, attachment = YIMAttachment().apply { type = YIMEnum_AttachmentType.Audio; url = filePath; size = (audioSize ?: File(filePath).length()); format = filePath.split(".").last(); ext = YIMAttachmentExt_Audio().apply { duration = audioDuration } }, option = pushOption, startSend = startSend, sendProgress = sendProgress, completion = callback)
    }

    override fun sendCustomMessage(conversationType: YIMEnum_ConversationType, conversationID: String, content: String, pushOption: YIMPushOption?, priorityHigh: Boolean, startSend: ((YIMMessage) -> Unit)?, callback: ((Boolean, YIMMessage, Int, String) -> Unit)?) {
        // Custom content goes out with no attachment, so startSend emits it directly unless
        // priorityHigh is true.
        _sendMessage(conversationType, conversationID, YIMEnum_MessageType.Custom, content, option = pushOption, priorityHigh = priorityHigh, startSend = startSend, completion = callback)
    }

    override fun sendFileMessage(conversationType: YIMEnum_ConversationType, conversationID: String, filePath: String, fileName: String, fileSize: Long?, pushOption: YIMPushOption?, startSend: ((YIMMessage) -> Unit)?, sendProgress: ((YIMMessage, Long, Long) -> Unit)?, callback: ((Boolean, YIMMessage, Int, String) -> Unit)?) {
        // File messages carry the given display name in the ext and, like audio, are uploaded
        // uncompressed.
        _sendMessage(conversationType, conversationID, YIMEnum_MessageType.File, attachment = YIMAttachment().apply { type = YIMEnum_AttachmentType.File; url = filePath; size = (fileSize ?: File(filePath).length()); format = filePath.split(".").last(); ext = YIMAttachmentExt_File().apply { name = fileName } }, option = pushOption, startSend = startSend, sendProgress = sendProgress, completion = callback)
    }

    override fun sendImageMessage(conversationType: YIMEnum_ConversationType, conversationID: String, filePath: String, compress: Boolean, imageSize: Long?, pushOption: YIMPushOption?, startSend: ((YIMMessage) -> Unit)?, sendProgress: ((YIMMessage, Long, Long) -> Unit)?, callback: ((Boolean, YIMMessage, Int, String) -> Unit)?) {
        // The compress flag is only recorded here; startSend reads it back from the ext to pick
        // compressImage.
        _sendMessage(conversationType, conversationID, YIMEnum_MessageType.Image, attachment = YIMAttachment().apply { type = YIMEnum_AttachmentType.Image; url = filePath; size = (imageSize ?: File(filePath).length()); format = filePath.split(".").last(); ext = YIMAttachmentExt_Image().apply { this.compress = compress } }, option = pushOption, startSend = startSend, sendProgress = sendProgress, completion = callback)
    }

    /**
     * The emit's reply is handed to SendMessageReceipt2, built with the type, this manager and the
     * conversation id, with the caller's callback wrapped inside; this method changes no local
     * state itself.
     */
    override fun sendMessageReceipt(conversationType: YIMEnum_ConversationType, conversationID: String, callback: ((Boolean) -> Unit)?) {
        if (!_YIMCore.userManager.isLogin()) {
            _YIMSDK.utils.runOnMain { callback?.invoke(false) }
            return
        }
        _YIMSDK.server.emit("sendMessageReceipt", mapOf("conversationType" to conversationType.rawValue, "conversationID" to conversationID), ack = SendMessageReceipt2(conversationType, this, conversationID) { callback?.invoke(it) })
    }

    /**
     * The reply likewise goes to SendMessageRevokeCallback with the message id; this method marks
     * nothing locally itself.
     */
    override fun sendMessageRevoke(conversationType: YIMEnum_ConversationType, conversationID: String, messageID: String, callback: ((Boolean) -> Unit)?) {
        if (!_YIMCore.userManager.isLogin()) {
            _YIMSDK.utils.runOnMain { callback?.invoke(false) }
            return
        }
        _YIMSDK.server.emit("sendMessageRevoke", mapOf("conversationType" to conversationType.rawValue, "conversationID" to conversationID, "messageID" to messageID), ack = SendMessageRevokeCallback(conversationType, this, messageID, conversationID) { callback?.invoke(it) })
    }

    override fun sendTextMessage(conversationType: YIMEnum_ConversationType, conversationID: String, content: String, pushOption: YIMPushOption?, startSend: ((YIMMessage) -> Unit)?, callback: ((Boolean, YIMMessage, Int, String) -> Unit)?) {
        // Text longer than 4096 characters is stored and then failed by startSend.
        _sendMessage(conversationType, conversationID, YIMEnum_MessageType.Text, content, option = pushOption, startSend = startSend, completion = callback)
    }

    override fun sendVideoMessage(conversationType: YIMEnum_ConversationType, conversationID: String, filePath: String, compress: Boolean, videoDuration: Long, videoSize: Long?, pushOption: YIMPushOption?, startSend: ((YIMMessage) -> Unit)?, sendProgress: ((YIMMessage, Long, Long) -> Unit)?, callback: ((Boolean, YIMMessage, Int, String) -> Unit)?) {
        // The thumbnail is taken from the local file while the message is built, before startSend
        // runs and before any compression.
        _sendMessage(conversationType, conversationID, YIMEnum_MessageType.Video, attachment = YIMAttachment().apply { type = YIMEnum_AttachmentType.Video; url = filePath; size = (videoSize ?: File(filePath).length()); format = filePath.split(".").last(); ext = YIMAttachmentExt_Video().apply { this.compress = compress; this.image = _YIMSDK.compress.getVideoThumbnail(filePath); this.duration = videoDuration } }, option = pushOption, startSend = startSend, sendProgress = sendProgress, completion = callback)
    }

    /**
     * Rewrites a stored P2P or team message and refreshes its conversation; other conversation
     * types and calls without login are ignored.
     */
    override fun updateMessage(message: YIMMessage) {
        if (!listOf(YIMEnum_ConversationType.P2P, YIMEnum_ConversationType.Team).contains(message.conversationType)) return
        if (!_YIMCore.userManager.isLogin()) return
        val db = _YIMSDK.db
        val condition = _YIMTable_Message_.idStringProperty.equal(message.id)
        try {
            val box = openBox<_YIMTable_Message>(db)
            if (box != null) {
                val list = queryList(db, condition)
                if (list != null) {
                    // The stored row's id is reused so that put() overwrites it
                    listOf(_YIMTable_Message(message)).forEachIndexed { index, row ->
                        row.tId = list[index].tId
                        box.put(row)
                    }
                }
            }
        } catch (e: Exception) {
            _YIMSDK.utils.log("DB_u: ${e.localizedMessage}")
        }
        // The result of _updateLastMessage is not checked, and the conversation refresh below runs
        // even when the row write above failed.
        _YIMCore.conversationManager._updateLastMessage(message.conversationType, message.conversationID)
        _YIMSDK.utils.runOnMain { _YIMCore.listenerManager.callback_recentConversation?.invoke() }
        val conversationCondition = when (message.conversationType) {
            YIMEnum_ConversationType.P2P -> _YIMTable_Conversation_.fromProperty.equal(_YIMSDK.currentUser).and(_YIMTable_Conversation_.toProperty.equal(message.conversationID))
                .or(_YIMTable_Conversation_.toProperty.equal(_YIMSDK.currentUser).and(_YIMTable_Conversation_.fromProperty.equal(message.conversationID)))
                .and(_YIMTable_Conversation_.conversationTypeProperty.equal(message.conversationType.rawValue))
            YIMEnum_ConversationType.Team -> _YIMTable_Conversation_.toProperty.equal(message.conversationID).and(_YIMTable_Conversation_.conversationTypeProperty.equal(message.conversationType.rawValue))
            YIMEnum_ConversationType.ChatRoom -> _YIMTable_Conversation_.conversationTypeProperty.equal(message.conversationType.rawValue)
            else -> _YIMTable_Conversation_.tIdProperty.isNull()
        }
        // Listeners get the changed event only when the conversation query succeeds.
        val conversations = queryList(_YIMSDK.db, conversationCondition)
        if (conversations != null) {
            _YIMSDK.utils.runOnMain { _YIMCore.conversationManager._notifyConversationsChanged(conversations) }
        }
    }
}
