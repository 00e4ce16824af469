/*
 * Keeps one Socket.IO connection to the chat server for the signed-in user, logs in over it, and
 * turns the events the server pushes into local database writes and listener calls. login stores
 * the user and token, opens the socket through connect and arms a timeout that fails the login.
 * The server's "server" events are decrypted and routed through dispatchEvent, where the first
 * "loginSuccess" starts a five-second health check; when the check fails, it tears down and
 * reopens the socket. emit sends encrypted client requests, and each call answers its ack at most
 * once, whether the answer comes from the server, a timeout, a delayed retry or an exception.
 * Incoming messages go through doMessage, which drops repeats and stores P2P and team messages
 * through the dbBox family of helpers; loginFinished lets only one of success or failure settle a
 * login.
 */
package com.privibex.utils

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.privibex.core._YIMCore
import com.privibex.model.YIMEnum_ConversationType
import com.privibex.model.YIMEnum_LoginResult
import com.privibex.model.YIMEnum_MessageState
import com.privibex.model.YIMMessage
import com.privibex.model.YIMResult
import com.privibex.model.YIMRevokeMessage
import com.privibex.model.YIMUser
import com.privibex.model._YIMEnum_ConversatypeUnRead
import com.privibex.model._YIMSDK
import app.storage.ObjectBoxModel
import io.objectbox.Box
import io.objectbox.query.QueryCondition
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import java.io.File
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject

class _YIMServer {
    /**
     * Id of the last message that doMessage accepted. Only the immediately preceding message is
     * compared, so a repeat that arrives after another message gets past this check and relies on
     * the database count instead.
     */
    private var lastMessageId = ""
    /**
     * True from when the health check starts a reconnect until a later check finds the connection
     * usable again, or until connect_error fires on that reconnect attempt. While it is true, the
     * check starts no further attempt.
     */
    var reconnecting = false
    /**
     * Kept from login so that every connect, reconnects included, can put it into the handshake
     * query.
     */
    private var token: String? = null
    /**
     * Result callback of the current login. After success or failure it is cleared in a separate
     * runLater queued after the one that invokes it, so the invoke still finds it set.
     */
    var callback: ((YIMResult<YIMEnum_LoginResult>) -> Unit)? = null
    /**
     * Replaced on every connect and set to null by disconnect. While it is null, emit skips the
     * send and the call ends in its timeout ack.
     */
    var socket: Socket? = null
        private set
    /**
     * Set by whichever of loginSuccess or failLogin comes first; the other then returns early.
     * Because of this, a socket "disconnect" after a successful login does not reach logout
     * through failLogin, and recovery is left to the health check.
     */
    private var loginFinished = false
    /**
     * Repeating health check started by loginSuccess. disconnect(false) cancels it, but
     * disconnect(true) leaves it running so that it can detect when the reconnect has finished.
     */
    private var checkTimer: Timer? = null
    /**
     * Login timeout timer; cancelled by loginSuccess or by disconnect(false).
     */
    private var timeoutTimer: Timer? = null

    fun login(user: String, token: String, callback: ((YIMResult<YIMEnum_LoginResult>) -> Unit)?) {
        // A non-null currentUser means a session is already open, so the failure is reported
        // through runLater and no field is changed.
        if (_YIMSDK.currentUser != null) {
            _YIMSDK.utils.runLater {
                callback?.invoke(
                    YIMResult(
                        YIMEnum_LoginResult.Failed,
                        "has login"
                    )
                )
            }
            return
        }
        // Both flags are reset before connecting so that the state of a previous session cannot
        // mark this login as finished or as reconnecting.
        loginFinished = false
        reconnecting = false
        this.callback = callback
        _YIMSDK.currentUser = user
        this.token = token
        // Drops any previous socket and cancels stale timers before the new socket and timeout are
        // created.
        disconnect(false)
        connect(false)
        // If no loginSuccess cancels this timer within config.timeout, it dispatches "loginFailed"
        // with "time out", which ends in failLogin. dispatchEvent is synchronized, so this cannot
        // interleave with a loginSuccess being handled.
        timeoutTimer =
            _YIMSDK.service.startTimer(object : TimerTask() {
                override fun run() {
                    dispatchEvent("loginFailed", mapOf("msg" to "time out"))
                }
            }, _YIMSDK.config.timeout)
    }

    /**
     * Builds a brand-new socket on every call; callers must call disconnect first so that the old
     * socket's listeners are removed.
     */
    private fun connect(isReconnect: Boolean) {
        val opts = IO.Options()
        // The socket uses the websocket transport only, with no polling fallback.
        opts.transports = arrayOf("websocket")
        opts.timeout = _YIMSDK.config.timeout
        // The library's own reconnection is turned off. Reconnects happen only through the health
        // check in dispatchEvent, which passes isReconnect = true.
        opts.reconnection = false
        // Handshake fields sent to the server. For example, a reconnect sends isReconnect "1" and
        // a first login sends "0"; a missing appKey or context falls back to an empty string.
        val query_info =
            mapOf(
                "accid" to _YIMSDK.currentUser,
                "token" to token,
                "appKey" to (_YIMSDK.option?.appKey ?: ""),
                "device" to "android",
                "isReconnect" to if (isReconnect) {
                    "1"
                } else {
                    "0"
                },
                "version" to _YIMSDK.config.version.toString(),
                "packageName" to (_YIMSDK.context?.packageName ?: "")
            )
        // The whole map is serialized with utils.toJson, passed through utils.encrypt and sent as
        // the single "query" parameter of the connection URL.
        opts.query = "query=${_YIMSDK.utils.encrypt(_YIMSDK.utils.toJson(query_info))}"
        // Hostname checks and certificate checks both go to the platform defaults. Connect, write
        // and read timeouts all use config.timeout in milliseconds, the same value given to
        // opts.timeout.
        val okHttpClient = OkHttpClient.Builder()
            .hostnameVerifier { hostname, session ->
                HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
            }
            .sslSocketFactory(
                SSLSocketFactory.getDefault() as SSLSocketFactory,
                object : X509TrustManager {
                    // First X509TrustManager of the default TrustManagerFactory, initialised with
                    // a null KeyStore, which makes it use the system's default trust store.
                    // first() throws if no such manager exists.
                    private val platform: X509TrustManager =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                            .apply { init(null as KeyStore?) }
                            .trustManagers
                            .filterIsInstance<X509TrustManager>()
                            .first()

                    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
                        platform.checkClientTrusted(chain, authType)
                    }

                    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                        platform.checkServerTrusted(chain, authType)
                    }

                    override fun getAcceptedIssuers(): Array<X509Certificate> {
                        return platform.acceptedIssuers
                    }
                }
            )
            .connectTimeout(_YIMSDK.config.timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(_YIMSDK.config.timeout, TimeUnit.MILLISECONDS)
            .readTimeout(_YIMSDK.config.timeout, TimeUnit.MILLISECONDS)
            .build()
        // These are process-wide defaults in IO, so each connect replaces them for every socket
        // created afterwards.
        IO.setDefaultOkHttpWebSocketFactory(okHttpClient)
        IO.setDefaultOkHttpCallFactory(okHttpClient)
        socket = IO.socket(_YIMSDK.config.serverUrl, opts)
        socket!!.on("connect") {
            _YIMSDK.utils.log("onConnect")
        }
        socket!!.on("reconnect") {
            _YIMSDK.utils.log("onReconnect")
        }
        socket!!.on("connecting") {
            _YIMSDK.utils.log("onConnecting")
        }
        socket!!.on("connect_timeout") {
            _YIMSDK.utils.log("onConnectTimeout")
        }
        // On a reconnect attempt, clearing reconnecting lets the next health check, at most 5 s
        // later, start a fresh attempt.
        socket!!.on("connect_error") {
            _YIMSDK.utils.log("onConnectError")
            if (isReconnect) {
                reconnecting = false
            }
        }
        // Reaches failLogin with the args rendered as text; this only has an effect while the
        // login is still unfinished.
        socket!!.on("disconnect") { args ->
            _YIMSDK.utils.log("onDisconnect: $args")
            failLogin(args.contentToString())
        }
        // The payload is the first JSONObject argument. first throws if there is none.
        socket!!.on("server") { args ->
            val gson = Gson()
            val info = args.first { it is JSONObject } as JSONObject
            // Its "content" field is decrypted and parsed again into a map whose "event" names the
            // case in dispatchEvent and whose "data" becomes the body.
            val result = gson.fromJson(info.toString(), Map::class.java)
            val gson2 = Gson()
            val content =
                gson2.fromJson(
                    _YIMSDK.utils.decrypt(result["content"].toString()),
                    Map::class.java
                )
            val event = content["event"].toString()
            val body = content["data"] as Map<String, Any>
            // Holds the same lock on _YIMSDK.db that dbBox takes while creating a box, plus this
            // instance's lock through @Synchronized dispatchEvent.
            synchronized(_YIMSDK.db) { dispatchEvent(event, body) }
        }
        // All listeners are registered before open, so no early event goes unhandled.
        socket!!.open()
    }

    /**
     * Handles one event at a time per instance. Calls arrive from socket callbacks, from the login
     * timeout timer and through failLogin paths.
     */
    @Synchronized
    fun dispatchEvent(event: String, data: Map<String, Any>) {
        when (event) {
            "loginSuccess" -> {
                // Only the first loginSuccess of a login is handled. loginFinished is not reset by
                // reconnects, so any later loginSuccess returns here and the user info and timers
                // are set up only once.
                if (loginFinished) {
                    return
                }
                loginFinished = true
                // Both timers are cancelled before the check is started, so at most one health
                // check from this method is running.
                checkTimer?.cancel()
                checkTimer = null
                timeoutTimer?.cancel()
                timeoutTimer = null
                // This health check runs every 5 s, first after 5 s. When isLogin(true) is false
                // it tears the socket down with timers kept and reconnects 1 s later with
                // isReconnect true. The reconnecting flag keeps one attempt in flight until the
                // check passes again, which resubscribes events and reports reconnected, or until
                // that attempt fails to connect.
                checkTimer = _YIMSDK.service.startTimer(
                    object : TimerTask() {
                        override fun run() {
                            // isLogin(true) is the same test that emit uses to decide whether a
                            // request can be sent now.
                            if (!_YIMCore.userManager.isLogin(true)) {
                                if (!reconnecting) {
                                    reconnecting = true
                                    _YIMSDK.utils.runLater(ReconnectingNotifier)
                                    // disconnect(true) keeps checkTimer alive. The new socket is
                                    // opened 1 s later on a separate timer, and the next check
                                    // passes once the connection is usable again.
                                    disconnect(true)
                                    _YIMSDK.service.startTimer(object : TimerTask() {
                                        override fun run() {
                                            connect(true)
                                        }
                                    }, 1 * 1000L)
                                }
                            } else {
                                if (reconnecting) {
                                    reconnecting = false
                                    // Re-registers online-status subscriptions on the new
                                    // connection before listeners hear that the connection is
                                    // back.
                                    resumeEvents()
                                    _YIMSDK.utils.runLater(ReconnectedNotifier)
                                }
                            }
                        }
                    },
                    5 * 1000L,
                    5 * 1000L
                )
                // The "user" entry is round-tripped through JSON into YIMUser. The !! throws if
                // the server omits it.
                val gson = Gson()
                _YIMSDK.currentUserInfo =
                    gson.fromJson(_YIMSDK.utils.toJson(data["user"]!!), YIMUser::class.java)
                // These casts accept a missing key as null; a value of another type throws
                // ClassCastException and stops the rest of this branch.
                _YIMSDK.conversationTops = data["conversationTops"] as List<String>?
                _YIMSDK.disturbs_p2p = data["disturbs_p2p"] as List<String>?
                _YIMSDK.disturbs_team = data["disturbs_team"] as List<String>?
                // 提前拿到oss和推送信息
                _YIMSDK.oss.configure(data["oss"] as Map<String, Any>?)
                _YIMSDK.push.init(data["push"] as Map<String, Any>?)
                // 更新最近会话列表
                emit(
                    "queryConversations",
                    ack = { success, body, _, _ ->
                        if (success) {
                            // Conversations that the server holds and the local store lacks are
                            // fetched from the server's history (ServerConversationsCallback).
                            val recentConversations = body?.get("conversations") as? List<*>
                            // The server's entries are handed over as maps. A missing or empty
                            // list skips both queries below.
                            val uuids = recentConversations?.toMutableList()
                            if (uuids != null && uuids.isNotEmpty()) {
                                _YIMCore.conversationManager.queryRecentConversation(ServerConversationsCallback(uuids as MutableList<Map<String, Any>>, this))
                                // Reports the locally stored recent conversations to
                                // callback_recentConversation_update.
                                _YIMCore.conversationManager.queryRecentConversation { conversations ->
                                    _YIMCore.listenerManager.callback_recentConversation_update?.invoke(
                                        conversations
                                    )
                                }
                            }
                        }
                    }
                )
                // The success callback is queued before the database work below runs, so it does
                // not wait for the Sending-to-Fail update.
                _YIMSDK.utils.runLater {
                    callback?.invoke(YIMResult(YIMEnum_LoginResult.Success, "success"))
                }
                _YIMSDK.utils.runLater { callback = null }

                // 将数据库中sending的消息标记为失败
                val condition =
                    _YIMTable_Message_.messageStateProperty.equal(YIMEnum_MessageState.Sending.rawValue)
                // Database errors are only logged, and the login still counts as successful.
                try {
                    val box = dbBox<_YIMTable_Message>()
                    if (box != null) {
                        val messages = dbQuery<_YIMTable_Message>(condition)
                        if (messages != null) {
                            // Each message found is set to Fail and written back with box.put, so
                            // no message in this user's store remains in Sending after login.
                            messages.forEach { it.messageState = YIMEnum_MessageState.Fail }
                            messages.forEachIndexed { index, it ->
                                it.tId = messages[index].tId
                                box.put(it)
                            }
                        }
                    }
                } catch (e: Exception) {
                    _YIMSDK.utils.log("DB_u: ${e.localizedMessage}")
                }

                // Refreshes the recent-conversation list after the failed marks have been written.
                _YIMCore.conversationManager.queryRecentConversation { recentConversations ->
                    _YIMCore.listenerManager.callback_recentConversation_update?.invoke(recentConversations)
                }
            }

            "loginFailed" -> {
                // Reached from the server or from login's timeout. A missing "msg" becomes the
                // string "null".
                failLogin(data["msg"].toString())
            }

            "close_room" -> {
                // The cast throws if roomID is missing or is not a string.
                val conversationId = data["roomID"] as String
                _YIMSDK.utils.runLater {
                    _YIMCore.listenerManager.callback_room_close?.invoke(conversationId)
                }
            }

            "kick_room" -> {
                val conversationId = data["roomID"] as String
                _YIMSDK.utils.runLater {
                    _YIMCore.listenerManager.callback_room_kick?.invoke(conversationId)
                }
            }

            "kick" -> {
                // The user is logged out before KickedNotifier runs, and the notifier receives the
                // full event body.
                _YIMCore.userManager.logout()
                _YIMSDK.utils.runLater(KickedNotifier(data))
            }

            "disturbs_p2p_update" -> {
                // This cast is non-null, unlike the one in loginSuccess, so a missing list throws
                // here. The conversation query then runs only when an update listener is set.
                _YIMSDK.disturbs_p2p = data["disturbs_p2p"] as List<String>
                _YIMSDK.utils.runLater {
                    _YIMCore.listenerManager.callback_recentConversation?.invoke()
                }
                if (_YIMCore.listenerManager.callback_recentConversation_update !== null) {
                    _YIMCore.conversationManager.queryRecentConversation { recentConversations ->
                        _YIMCore.listenerManager.callback_recentConversation_update?.invoke(recentConversations)
                    }
                }
            }

            "disturbs_team_update" -> {
                // Same flow as disturbs_p2p_update, applied to the team list.
                _YIMSDK.disturbs_team = data["disturbs_team"] as List<String>
                _YIMSDK.utils.runLater {
                    _YIMCore.listenerManager.callback_recentConversation?.invoke()
                }
                if (_YIMCore.listenerManager.callback_recentConversation_update !== null) {
                    _YIMCore.conversationManager.queryRecentConversation { recentConversations ->
                        _YIMCore.listenerManager.callback_recentConversation_update?.invoke(recentConversations)
                    }
                }
            }

            "conversation_top_update" -> {
                // Same flow as the disturb updates, applied to the pinned-conversation list.
                _YIMSDK.conversationTops = data["conversationTops"] as List<String>
                _YIMSDK.utils.runLater {
                    _YIMCore.listenerManager.callback_recentConversation?.invoke()
                }
                if (_YIMCore.listenerManager.callback_recentConversation_update !== null) {
                    _YIMCore.conversationManager.queryRecentConversation { recentConversations ->
                        _YIMCore.listenerManager.callback_recentConversation_update?.invoke(recentConversations)
                    }
                }
            }

            "receipt_room" -> {
                // Room receipts change nothing in the store; each id only gets a
                // MessageReceiptNotifier.
                val conversationIds = data["conversationIDs"] as List<String>
                for (conversationId in conversationIds) {
                    _YIMSDK.utils.runLater(MessageReceiptNotifier(conversationId))
                }
            }

            "receipt_team" -> {
                // For each team id, the steps are: mark read, update the last message, then
                // notify. A false from either step skips the remaining steps for that id.
                val conversationIds = data["conversationIDs"] as List<String>
                for (conversationId in conversationIds) {
                    if (!_YIMCore.messageManager._markConversationRead(
                            YIMEnum_ConversationType.Team, conversationId, false
                        )
                    ) {
                        continue
                    }
                    if (!_YIMCore.conversationManager._updateLastMessage(
                            YIMEnum_ConversationType.Team, conversationId
                        )
                    ) {
                        continue
                    }
                    _YIMSDK.utils.runLater { _YIMCore.listenerManager.callback_recentConversation?.invoke() }
                    val conversationCondition =
                        _YIMTable_Conversation_.toProperty.equal(conversationId)
                            .and(_YIMTable_Conversation_.conversationTypeProperty.equal(YIMEnum_ConversationType.Team.rawValue))
                    // A failed query (null) skips the id, but an empty list still sends an empty
                    // ConversationsUpdateNotifier and the receipt.
                    val conversations: List<_YIMTable_Conversation> =
                        dbQuery<_YIMTable_Conversation>(conversationCondition) ?: continue
                    _YIMSDK.utils.runLater(ConversationsUpdateNotifier(conversations.toMutableList()))
                    _YIMSDK.utils.runLater(MessageReceiptNotifier(conversationId))
                }
            }

            "receipt_p2p" -> {
                val users = data["conversationIDs"] as List<String>
                for (userId in users) {
                    if (!_YIMCore.messageManager._markConversationRead(
                            YIMEnum_ConversationType.P2P, userId, false
                        )
                    ) {
                        continue
                    }
                    if (!_YIMCore.conversationManager._updateLastMessage(
                            YIMEnum_ConversationType.P2P, userId
                        )
                    ) {
                        continue
                    }
                    _YIMSDK.utils.runLater { _YIMCore.listenerManager.callback_recentConversation?.invoke() }
                    // Evaluates as ((from = me and to = user) or (to = me and from = user)) and
                    // type = P2P, so the conversation is found whichever side created it.
                    val conversationCondition =
                        _YIMTable_Conversation_.fromProperty.equal(_YIMSDK.currentUser)
                            .and(_YIMTable_Conversation_.toProperty.equal(userId))
                            .or(
                                _YIMTable_Conversation_.toProperty.equal(_YIMSDK.currentUser)
                                    .and(_YIMTable_Conversation_.fromProperty.equal(userId))
                            )
                            .and(_YIMTable_Conversation_.conversationTypeProperty.equal(YIMEnum_ConversationType.P2P.rawValue))
                    val conversations: List<_YIMTable_Conversation> =
                        dbQuery<_YIMTable_Conversation>(conversationCondition) ?: continue
                    _YIMSDK.utils.runLater(ConversationsUpdateNotifier(conversations.toMutableList()))
                    _YIMSDK.utils.runLater(MessageReceiptNotifier(userId))
                }
            }

            "message", "message_sync" -> {
                // Messages are parsed as table rows first and then wrapped as YIMMessage.
                val list: List<_YIMTable_Message> = Gson().fromJson(
                    _YIMSDK.utils.toJson(data["messages"]!!),
                    object : TypeToken<List<_YIMTable_Message>>() {}
                )
                val messages = list.map { YIMMessage(it) }
                for (message in messages) {
                    // The conversation is looked up before the message is stored, so the callback
                    // can tell whether this message created it. ChatRoom matches every chat-room
                    // conversation; other types fall back to tId isNull.
                    val conversationCondition: QueryCondition<_YIMTable_Conversation> = when (message.conversationType) {
                        YIMEnum_ConversationType.P2P -> {
                            _YIMTable_Conversation_.fromProperty.equal(_YIMSDK.currentUser)
                                .and(_YIMTable_Conversation_.toProperty.equal(message.conversationID))
                                .or(
                                    _YIMTable_Conversation_.toProperty.equal(_YIMSDK.currentUser)
                                        .and(_YIMTable_Conversation_.fromProperty.equal(message.conversationID))
                                )
                                .and(_YIMTable_Conversation_.conversationTypeProperty.equal(message.conversationType.rawValue))
                        }
                        YIMEnum_ConversationType.Team -> {
                            _YIMTable_Conversation_.toProperty.equal(message.conversationID)
                                .and(_YIMTable_Conversation_.conversationTypeProperty.equal(message.conversationType.rawValue))
                        }
                        YIMEnum_ConversationType.ChatRoom -> {
                            _YIMTable_Conversation_.conversationTypeProperty.equal(message.conversationType.rawValue)
                        }
                        else -> _YIMTable_Conversation_.tIdProperty.isNull()
                    }
                    // A failed lookup skips the message entirely; an empty list means the
                    // conversation did not exist yet.
                    val conversations: List<_YIMTable_Conversation> =
                        dbQuery<_YIMTable_Conversation>(conversationCondition) ?: continue
                    // realtime is true only for "message"; "message_sync" goes to
                    // callback_message_sync inside doMessage.
                    doMessage(
                        message,
                        event == "message",
                    ) { success ->
                        // 会话此前不存在时，消息存储后刷新最近会话
                        if (success && conversations.isEmpty() &&
                            _YIMCore.listenerManager.callback_recentConversation_update !== null
                        ) {
                            _YIMCore.conversationManager.queryRecentConversation { recentConversations ->
                                _YIMCore.listenerManager.callback_recentConversation_update?.invoke(
                                    recentConversations
                                )
                            }
                        }
                    }
                }
                // Sent once per event after the loop, whether or not any message was stored.
                _YIMSDK.utils.runLater {
                    _YIMCore.listenerManager.callback_recentConversation?.invoke()
                }
            }

            "revoke", "revoke_sync" -> {
                val revokeMessages: List<YIMRevokeMessage> =
                    Gson().fromJson(
                        _YIMSDK.utils.toJson(data["messages"]!!),
                        object : TypeToken<List<YIMRevokeMessage>>() {}
                    )
                // 更新p2p、team会话消息
                revokeMessages.forEach {
                    // Only P2P and team revokes touch the store. Other types go straight to
                    // RevokeNotifier.
                    if (it.conversationType == YIMEnum_ConversationType.P2P || it.conversationType == YIMEnum_ConversationType.Team) {
                        if (!_YIMCore.messageManager._markConversationRevoke(
                                it.conversationType, it.messageID
                            )
                        ) {
                            // return@forEach ends this item's lambda, so a failed step also skips
                            // its RevokeNotifier at the end.
                            return@forEach
                        }
                        if (!_YIMCore.conversationManager._updateLastMessage(
                                it.conversationType, it.conversationID
                            )
                        ) {
                            return@forEach
                        }
                        _YIMSDK.utils.runLater { _YIMCore.listenerManager.callback_recentConversation?.invoke() }
                        val conversationCondition: QueryCondition<_YIMTable_Conversation> = when (it.conversationType) {
                            YIMEnum_ConversationType.P2P -> {
                                _YIMTable_Conversation_.fromProperty.equal(_YIMSDK.currentUser)
                                    .and(_YIMTable_Conversation_.toProperty.equal(it.conversationID))
                                    .or(
                                        _YIMTable_Conversation_.toProperty.equal(_YIMSDK.currentUser)
                                            .and(_YIMTable_Conversation_.fromProperty.equal(it.conversationID))
                                    )
                                    .and(_YIMTable_Conversation_.conversationTypeProperty.equal(it.conversationType.rawValue))
                            }
                            YIMEnum_ConversationType.Team -> {
                                _YIMTable_Conversation_.toProperty.equal(it.conversationID)
                                    .and(_YIMTable_Conversation_.conversationTypeProperty.equal(it.conversationType.rawValue))
                            }
                            else -> _YIMTable_Conversation_.tIdProperty.isNull()
                        }
                        // A failed query again skips the RevokeNotifier for this item.
                        val conversations: List<_YIMTable_Conversation> =
                            dbQuery<_YIMTable_Conversation>(conversationCondition) ?: return@forEach
                        _YIMSDK.utils.runLater(ConversationsUpdateNotifier(conversations.toMutableList()))
                    }
                    _YIMSDK.utils.runLater(RevokeNotifier(it))
                }
            }

            "notification" -> {
                _YIMSDK.utils.runLater(NotificationNotifier(data))
            }

            "broadcast" -> {
                _YIMSDK.utils.runLater(BroadcastNotifier(data))
            }

            "event_online" -> {
                // The cast throws if "user" is missing; the same holds for event_offline.
                val user = data["user"] as String
                _YIMSDK.utils.runLater(OnlineNotifier(user))
            }

            "event_offline" -> {
                val user = data["user"] as String
                _YIMSDK.utils.runLater(OfflineNotifier(user))
            }

            "update_user" -> {
                // Only replaces currentUserInfo; no listener is called.
                val gson = Gson()
                _YIMSDK.currentUserInfo =
                    gson.fromJson(_YIMSDK.utils.toJson(data["user"]!!), YIMUser::class.java)
            }

        }
    }

    // A message fetched from the server's history (ServerMessagesCallback), stored as a sync message
    fun handleMessage(message: YIMMessage, realtime: Boolean, callback: ((Boolean) -> Unit)?) = doMessage(message, realtime, callback)

    /**
     * connectServer gives code outside the instance access to the private connect.
     */
    companion object {
        // Opens the server's connection again (ReconnectTask)
        fun connectServer(server: _YIMServer, isReconnect: Boolean) = server.connect(isReconnect)
    }

    /**
     * Shares the instance lock with dispatchEvent. callback gets false on every failed step and
     * true once a P2P or team message is stored and its conversation is updated.
     */
    @Synchronized
    private fun doMessage(
        message: YIMMessage,
        realtime: Boolean,
        callback: ((Boolean) -> Unit)?
    ) {
        // Example: ids A, A in a row drop the second A here; A, B, A let the third one reach the
        // database count.
        if (message.id == lastMessageId) {
            return
        }
        lastMessageId = message.id

        when (message.conversationType) {
            YIMEnum_ConversationType.P2P -> {
                // 接收方收到消息时需要检测对方发送的消息是否有本地消息，如有则无需重复创建
                val condition =
                    _YIMTable_Message_.idStringProperty.equal(message.id)
                // null means the store was unavailable or the query threw, and it is treated the
                // same as a failure.
                val count = dbCount<_YIMTable_Message>(condition)
                if (count == null) {
                    callback?.invoke(false)
                    return
                }
                if (count > 0) {
                    callback?.invoke(false)
                    return
                }
                val m_message = _YIMTable_Message(message)
                if (!dbInsert(m_message)) {
                    callback?.invoke(false)
                    return
                }

                // The conversation is keyed by the other party. A message from "bob" to the
                // current user in state Success_UnRead calls _updateLastMessage(P2P, "bob", Plus);
                // a message the current user sent adds nothing to the unread count.
                if (!_YIMCore.conversationManager._updateLastMessage(
                        message.conversationType,
                        if (message.from == _YIMSDK.currentUser) {
                            message.to
                        } else {
                            message.from
                        },
                        if (message.from == _YIMSDK.currentUser) {
                            _YIMEnum_ConversatypeUnRead.Nothing
                        } else {
                            if (message.messageState == YIMEnum_MessageState.Success_UnRead) {
                                _YIMEnum_ConversatypeUnRead.Plus
                            } else {
                                _YIMEnum_ConversatypeUnRead.Nothing
                            }
                        },
                    )
                ) {
                    callback?.invoke(false)
                    return
                }

                if (realtime) {
                    _YIMSDK.utils.runLater {
                        _YIMCore.listenerManager.callback_message?.invoke(
                            listOf(message)
                        )
                    }
                } else {
                    _YIMSDK.utils.runLater {
                        _YIMCore.listenerManager.callback_message_sync?.invoke(
                            listOf(message)
                        )
                    }
                }
                callback?.invoke(true)
            }

            YIMEnum_ConversationType.Team -> {
                // 接收方收到消息时需要检测对方发送的消息是否有本地消息，如有则无需重复创建
                val condition =
                    _YIMTable_Message_.idStringProperty.equal(message.id)
                val count = dbCount<_YIMTable_Message>(condition)
                if (count == null) {
                    callback?.invoke(false)
                    return
                }
                if (count > 0) {
                    callback?.invoke(false)
                    return
                }
                val m_message = _YIMTable_Message(message)
                if (!dbInsert(m_message)) {
                    callback?.invoke(false)
                    return
                }

                // Team conversations are keyed by the team in "to". Any message from someone else
                // adds to the unread count, whatever its state.
                if (!_YIMCore.conversationManager._updateLastMessage(
                        message.conversationType,
                        message.to,
                        if (message.from == _YIMSDK.currentUser) {
                            _YIMEnum_ConversatypeUnRead.Nothing
                        } else {
                            _YIMEnum_ConversatypeUnRead.Plus
                        },
                    )
                ) {
                    callback?.invoke(false)
                    return
                }

                if (realtime) {
                    _YIMSDK.utils.runLater {
                        _YIMCore.listenerManager.callback_message?.invoke(
                            listOf(message)
                        )
                    }
                } else {
                    _YIMSDK.utils.runLater {
                        _YIMCore.listenerManager.callback_message_sync?.invoke(
                            listOf(message)
                        )
                    }
                }
                callback?.invoke(true)
            }

            // Chat-room messages are neither stored nor counted, and callback is not invoked on
            // this branch or on the else branch, so the caller's conversation refresh does not run
            // for them.
            YIMEnum_ConversationType.ChatRoom -> {
                if (realtime) {
                    _YIMSDK.utils.runLater {
                        _YIMCore.listenerManager.callback_message?.invoke(
                            listOf(message)
                        )
                    }
                } else {
                    _YIMSDK.utils.runLater {
                        _YIMCore.listenerManager.callback_message_sync?.invoke(
                            listOf(message)
                        )
                    }
                }
            }

            else -> {
            }
        }

    }

    // 按表名缓存Box，首次使用时在当前用户目录下建库
    internal inline fun <reified T : Any> dbBox(): Box<T>? {
        // Returns null before initialisation or login, and every db helper turns that into its own
        // failure value.
        val db = _YIMSDK.db
        if (_YIMSDK.option == null || _YIMSDK.context == null) {
            _YIMSDK.utils.log("DB: Please init First!")
            return null
        }
        if (!_YIMCore.userManager.isLogin()) {
            _YIMSDK.utils.log("DB: Please login first!")
            return null
        }
        // The box key is the entity's lowercased simple class name; for example, _YIMTable_Message
        // becomes "_yimtable_message". Each entity type gets its own store directory under
        // yim/appKey/currentUser/ in the app's files area.
        val name = T::class.java.simpleName.lowercase(Locale.ROOT)
        // The outer check avoids taking the lock once a box exists. The inner check stops two
        // threads that both missed from building two stores for the same name.
        if (!db.boxes.containsKey(name)) synchronized(db) { if (!db.boxes.containsKey(name)) {
            val dir = File(
                "${_YIMSDK.context!!.getFileStreamPath("yim")}/${_YIMSDK.option!!.appKey}/${_YIMSDK.currentUser}"
            )
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val store = ObjectBoxModel.createBoxStore().directory(File("${dir.absolutePath}/$name")).build()
            try {
                // In debug builds, ObjectBox's browser is started on port 8080 and its URL is
                // logged; any failure to start it is ignored.
                if (_YIMSDK.config.isDebug) {
                    _YIMSDK.utils.log("DebugObjectBrowserUrl:" + store.startObjectBrowser(8080))
                }
            } catch (e: Exception) {
            }
            db.boxes[name] = store.boxFor(T::class.java)
        } }
        // as? yields null if the cached box does not fit T.
        return db.boxes[name] as? Box<T>
    }

    /**
     * Returns null when no box is available or the query throws, otherwise the match count; a null
     * condition counts every row.
     */
    internal inline fun <reified T : Any> dbCount(condition: QueryCondition<T>?): Long? {
        return try {
            val box = dbBox<T>() ?: return null
            val builder = if (condition == null) box.query() else box.query(condition)
            val query = builder?.build()
            val count = query?.count()
            query?.close()
            count
        } catch (e: Exception) {
            _YIMSDK.utils.log("DB_c: ${e.localizedMessage}")
            null
        }
    }

    /**
     * true only when put returns an id above 0. A missing box or an exception gives false.
     */
    internal inline fun <reified T : Any> dbInsert(entity: T): Boolean {
        return try {
            val box = dbBox<T>() ?: return false
            box.put(entity) > 0
        } catch (e: Exception) {
            _YIMSDK.utils.log("DB_i: ${e.localizedMessage}")
            false
        }
    }

    /**
     * find(0, 0) uses offset 0 and limit 0, which in ObjectBox returns every match. null means
     * failure, while an empty list means no rows matched.
     */
    internal inline fun <reified T : Any> dbQuery(condition: QueryCondition<T>?): List<T>? {
        return try {
            val box = dbBox<T>() ?: return null
            val builder = if (condition == null) box.query() else box.query(condition)
            val query = builder?.build()
            val list = query?.find(0, 0)
            query?.close()
            list
        } catch (e: Exception) {
            _YIMSDK.utils.log("DB_q: ${e.localizedMessage}")
            null
        }
    }

    /**
     * With isReconnect true, only the socket is dropped, and the health check and login timeout
     * keep running.
     */
    fun disconnect(isReconnect: Boolean) {
        if (!isReconnect) {
            checkTimer?.cancel()
            checkTimer = null
            timeoutTimer?.cancel()
            timeoutTimer = null
        }

        // off() removes every listener before disconnecting, so the old socket's "disconnect"
        // event cannot reach failLogin.
        socket?.off()
        socket?.disconnect()
        socket = null
    }

    /**
     * Re-subscribes every user saved in _event_users for online status. Each failure schedules
     * another full attempt 2 s later, without limit, until one succeeds.
     */
    fun resumeEvents() {
        if (_YIMCore.eventManager._event_users.isEmpty()) {
            return
        }
        // 重连后重新订阅
        _YIMCore.eventManager.register_onlineStatus(
            _YIMCore.eventManager._event_users.toList(),
            { success ->
                if (!success) {
                    _YIMSDK.service.startTimer(object : TimerTask() {
                        override fun run() {
                            // 稍后重新注册
                            resumeEvents()
                        }
                    }, 2 * 1000L)
                }
            },
            _YIMCore.eventManager._event_onlineStatus!!
        )
    }

    /**
     * There are three paths: not logged in fails at once; logged in but with no usable connection
     * gets one delayed retry; otherwise the request is sent with a timeout. The append flag marks
     * the retried call.
     */
    fun emit(
        event: String,
        data: Map<String, Any>? = null,
        append: Boolean = false,
        ack: ((success: Boolean, body: Map<*, *>?, code: Int, error: String) -> Unit)? = null
    ) {
        _YIMSDK.utils.log(
            "[emit_request]: \n" + "\tevent: $event" + "\n" + "\tdata: ${
                _YIMSDK.utils.toJson(
                    data ?: emptyMap<String, Any>()
                )
            }"
        )
        // Shared by the timeout timer, the socket ack and the outer catch. The first one to flip
        // it delivers the ack, and the others return.
        val ackDealed = AtomicBoolean(false)
        try {
            // These requests are not queued or retried and fail immediately with code 0.
            if (!_YIMCore.userManager.isLogin()) {
                if (!ackDealed.compareAndSet(false, true)) {
                    return
                }

                // 没有登录时不用缓存数据
                _YIMSDK.utils.log(
                    "[emit_response_cancel]: \n" + "\tevent: $event"
                )
                try {
                    ack?.invoke(
                        false,
                        null,
                        0,
                        "Please login first!"
                    )
                } catch (e: Exception) {
                    return
                }
            } else if (!_YIMCore.userManager.isLogin(true)) {

                if (!ackDealed.compareAndSet(false, true)) {
                    return
                }

                _YIMSDK.utils.log(
                    "[emit_response_cancel]: \n" + "\tevent: $event"
                )

                // Example: the first call schedules emit(event, data, true, ack) 9 s later with a
                // new flag. If the connection is still unusable then, that call fails with "has
                // not connected, try again later!"; otherwise it sends normally.
                if (!append) {
                    _YIMSDK.service.startTimer(object : TimerTask() {
                        override fun run() {
                            emit(event, data, true, ack)
                        }
                    }, 9_000L)
                } else {
                    try {
                        ack?.invoke(
                            false,
                            null,
                            0,
                            "has not connected, try again later!"
                        )
                    } catch (e: Exception) {
                        return
                    }
                }

            } else {
                // The timer is armed before the send and is never cancelled. It simply returns if
                // the socket ack has already set the flag.
                _YIMSDK.service.startTimer(object : TimerTask() {
                    override fun run() {
                        if (!ackDealed.compareAndSet(false, true)) {
                            return
                        }

                        _YIMSDK.utils.log(
                            "[emit_response_timeout]: \n" + "\tevent: $event"
                        )
                        try {
                            ack?.invoke(false, null, 0, "timeout")
                        } catch (e: Exception) {
                            return
                        }
                    }
                }, _YIMSDK.config.timeout)


                // The event name and data are serialized with fastjson, encrypted and sent as
                // "content" on the "client" event.
                socket?.emit(
                    "client",
                    JSONObject(
                        mapOf(
                            "content" to _YIMSDK.utils.encrypt(
                                JSON.toJSONString(mapOf("event" to event, "data" to data))
                            )
                        )
                    ),
                    Ack { args ->
                        if (!ackDealed.compareAndSet(false, true)) {
                            return@Ack
                        }

                        var success = false
                        var error: String? = null
                        var response: MutableMap<String, Any>? = null
                        // The socket path always reports code -1, while the other paths pass 0.
                        val code = -1
                        // A JSONObject argument sets success and error. A later String argument is
                        // decrypted as the body when success is already true, and is otherwise
                        // taken as the error. For example, [{"success":true}, cipher] yields
                        // success with the decrypted map, and ["bad"] yields failure with error
                        // "bad".
                        for (arg in args) {
                            when (arg) {
                                is JSONObject -> {
                                    try {
                                        val gson = Gson()
                                        response = gson.fromJson(arg.toString(), Map::class.java) as MutableMap<String, Any>?
                                        success = response?.get("success") as? Boolean ?: false
                                        error = response?.get("error") as? String
                                    } catch (e: JSONException) {
                                    }
                                }
                                is String -> {
                                    if (success) {
                                        val content =
                                            _YIMSDK.utils.decrypt(arg)
                                        val gson = Gson()
                                        response = gson.fromJson(content, Map::class.java) as MutableMap<String, Any>?
                                    } else {
                                        error = arg
                                    }
                                }
                                else -> {
                                    // Any other argument type marks the whole response as failed.
                                    success = false
                                }
                            }
                        }

                        _YIMSDK.utils.log(
                            "[emit_response_${if (success) {
                                "success"
                            } else {
                                "fail"
                            }}]: \n" + "\terror: $error\n" + "\tbody: ${
                                _YIMSDK.utils.toJson(
                                    response ?: mutableMapOf<String, Any>()
                                )
                            }"
                        )
                        try {
                            ack?.invoke(success, response, code, error ?: "")
                        } catch (e: Exception) {
                            return@Ack
                        }
                    })

            }
        } catch (e: Exception) {
            // Reports an exception only if no other path has answered yet. The error text carries
            // the exception's message.
            if (!ackDealed.compareAndSet(false, true)) {
                return
            }

            _YIMSDK.utils.log(
                "[emit_request_exception]: \n" + "\tevent: $event" + "\n" + "\terror: ${e.localizedMessage}"
            )
            try {
                ack?.invoke(false, null, 0, "Exception: ${e.localizedMessage}")
            } catch (e2: Exception) {
                return
            }
        }
    }

    fun failLogin(error: String) {
        // Makes failure final for this login and keeps it exclusive with loginSuccess; a second
        // call, or a call after success, does nothing.
        if (loginFinished) {
            return
        }
        loginFinished = true

        // Logout happens before the callback is queued, so the caller is told of the failure only
        // after the session has been ended.
        _YIMCore.userManager.logout()

        _YIMSDK.utils.runLater {
            callback?.invoke(
                YIMResult(
                    YIMEnum_LoginResult.Failed,
                    error
                )
            )
        }
        _YIMSDK.utils.runLater { callback = null }

    }

}
