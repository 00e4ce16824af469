// Stand-in for the IM server that the privibex SDK (com.privibex) talks to: socket.io on loopback
// (netty-socketio, socket.io v2 protocol), the wire protocol of the SDK's _YIMServer, with the
// same cipher (_YIMUtils). It keeps users, conversations and messages in memory.
package imserver

import com.corundumstudio.socketio.AckRequest
import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOClient
import com.corundumstudio.socketio.SocketIOServer
import com.google.gson.Gson
import com.privibex.utils._YIMUtils
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Start with ImServer(port).start(); the port is the setting "im.server.port" by default. The app
 * reaches it as YIMOption(appKey, "http://127.0.0.1:<port>").
 */
class ImServer(val port: Int = Integer.getInteger("im.server.port", 9317)) {
    class User(val id: String, val token: String, val name: String, val icon: String = "") {
        val disturbsP2p = mutableListOf<String>()
        val disturbsTeam = mutableListOf<String>()
        val tops = mutableListOf<String>()
        fun info() = mapOf("id" to id, "name" to name, "icon" to icon, "ext" to "")
    }

    private val gson = Gson()
    private val cipher = _YIMUtils()
    private val users = ConcurrentHashMap<String, User>()
    private val online = ConcurrentHashMap<String, SocketIOClient>()
    val messages: MutableList<MutableMap<String, Any?>> = java.util.Collections.synchronizedList(mutableListOf())
    // The OSS stand-in whose settings (with a fresh security token) go out in loginSuccess' `oss` block
    var oss: servers.OssServer? = null
    // The `push` block of loginSuccess (vendor push keys; null: none)
    var pushOption: Map<String, Any?>? = null
    // room id -> members; team id -> members
    val rooms = ConcurrentHashMap<String, MutableSet<String>>()
    val teams = ConcurrentHashMap<String, MutableList<String>>()
    // user -> the users that subscribed to its online state
    private val watchers = ConcurrentHashMap<String, MutableSet<String>>()
    private val server = SocketIOServer(Configuration().apply {
        hostname = "127.0.0.1"
        port = this@ImServer.port
    })

    init {
        server.addConnectListener { client -> onConnect(client) }
        server.addDisconnectListener { client ->
            online.entries.filter { it.value == client }.forEach { online.remove(it.key, client); tellWatchers(it.key, "event_offline") }
        }
        server.addEventListener("client", Map::class.java) { client, data, ack -> onRequest(client, data, ack) }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop()

    fun addUser(id: String, token: String, name: String = id) = User(id, token, name).also { users[id] = it }

    fun user(id: String): User = users.getValue(id)

    // A text that user `from` sends to `to`, as their own client would (the stand-in's test client)
    fun sendText(from: String, to: String, text: String): Map<String, Any?> {
        val row = mutableMapOf<String, Any?>(
            "id" to "message_p2p_${UUID.randomUUID()}", "from" to from, "to" to to, "conversationType" to "0",
            "messageType" to "0", "content" to text, "fromInfo" to users[from]?.info(), "toInfo" to users[to]?.info(),
        )
        deliver(row)
        return row
    }

    // Pushes one server event to a connected user
    fun push(user: String, event: String, data: Map<String, Any?>) {
        online[user]?.sendEvent("server", mapOf("content" to cipher.encrypt(gson.toJson(mapOf("event" to event, "data" to data)))))
    }

    // Closes a room: its members get close_room
    fun closeRoom(id: String) = rooms.remove(id)?.forEach { push(it, "close_room", mapOf("roomID" to id)) }

    // Puts a member out of a room: it gets kick_room
    fun kickFromRoom(id: String, user: String) {
        if (rooms[id]?.remove(user) == true) push(user, "kick_room", mapOf("roomID" to id))
    }

    // Mutes or unmutes a peer (team: a team) for a user, asked by its client or through the REST API: the client learns the list
    fun disturb(user: String, id: String, team: Boolean, on: Boolean) {
        val list = if (team) users.getValue(user).disturbsTeam else users.getValue(user).disturbsP2p
        list.remove(id)
        if (on) list.add(id)
        push(user, if (team) "disturbs_team_update" else "disturbs_p2p_update", mapOf((if (team) "disturbs_team" else "disturbs_p2p") to list))
    }

    // Pins or unpins a conversation for a user, asked by its client or through the REST API: the client learns the tops
    fun topping(user: String, id: String, on: Boolean) {
        val tops = users.getValue(user).tops
        tops.remove(id)
        if (on) tops.add(id)
        push(user, "conversation_top_update", mapOf("conversationTops" to tops))
    }

    // Drops a user's connection (the network fails; the client reconnects by itself)
    fun drop(user: String) = online[user]?.disconnect()

    private fun tellWatchers(user: String, event: String) = watchers[user]?.forEach { push(it, event, mapOf("user" to user)) }

    private fun onConnect(client: SocketIOClient) {
        val query = client.handshakeData.getSingleUrlParam("query")
        val login = runCatching { gson.fromJson(cipher.decrypt(query), Map::class.java) }.getOrNull()
        val user = users[login?.get("accid")?.toString()]
        if (user == null || user.token != login?.get("token")) {
            client.sendEvent("server", mapOf("content" to cipher.encrypt(gson.toJson(mapOf("event" to "loginFailed", "data" to mapOf("msg" to "token error"))))))
            return
        }
        // A login from another device puts the earlier one out
        online.put(user.id, client)?.takeIf { it != client }?.sendEvent("server", mapOf("content" to cipher.encrypt(gson.toJson(mapOf("event" to "kick", "data" to mapOf("msg" to "kicked", "device" to login?.get("device")))))))
        val ossBlock = oss?.let { mapOf("ossEndpoint" to it.url(), "bucketName" to it.bucket(), "cdnPath" to "${it.url()}/${it.bucket()}", "accessKey" to user.id, "accessSecret" to user.token, "secureToken" to it.issueToken()) }
        push(user.id, "loginSuccess", mapOf("user" to user.info(), "conversationTops" to user.tops, "disturbs_p2p" to user.disturbsP2p, "disturbs_team" to user.disturbsTeam, "oss" to ossBlock, "push" to pushOption))
        tellWatchers(user.id, "event_online")
    }

    private fun onRequest(client: SocketIOClient, envelope: Map<*, *>, ack: AckRequest) {
        val me = online.entries.firstOrNull { it.value == client }?.key
        val request = gson.fromJson(cipher.decrypt(envelope["content"].toString()), Map::class.java)
        val data = (request["data"] as? Map<*, *>) ?: emptyMap<String, Any>()
        if (me == null) return ack.sendAckData(mapOf("success" to false), "Please login first!")
        var after = {}
        val body: Map<String, Any?> = when (request["event"]) {
            "queryConversations" -> mapOf("conversations" to conversationsOf(me))
            "sendMessage" -> {
                val row = gson.fromJson(data["message"].toString(), MutableMap::class.java) as MutableMap<String, Any?>
                deliver(row)
                mapOf("time" to row["time"], "toInfo" to users[row["to"]]?.info())
            }
            "queryMessages" -> mapOf("messages" to history(me, data))
            "sendMessageReceipt" -> {
                val peer = data["conversationID"].toString()
                synchronized(messages) { messages.filter { it["from"] == peer && it["to"] == me }.forEach { it["messageState"] = "3" } }
                push(peer, "receipt_p2p", mapOf("conversationIDs" to listOf(me)))
                emptyMap()
            }
            "sendMessageRevoke" -> {
                val id = data["messageID"].toString()
                val row = synchronized(messages) { messages.firstOrNull { it["id"] == id && it["from"] == me } }
                    ?: return ack.sendAckData(mapOf("success" to false), "no such message")
                row["isRevoke"] = "1"
                push(row["to"].toString(), "revoke", mapOf("messages" to listOf(mapOf("messageID" to id, "conversationID" to me, "conversationType" to row["conversationType"]))))
                emptyMap()
            }
            "clearServerHistory" -> {
                val peer = data["conversationID"].toString()
                messages.removeIf { (it["from"] == me && it["to"] == peer) || (it["from"] == peer && it["to"] == me) }
                emptyMap()
            }
            "queryUserInfo" -> mapOf("user" to (users[data["accid"]]?.info() ?: return ack.sendAckData(mapOf("success" to false), "no such user")))
            "disturb", "unDisturb" -> emptyMap<String, Any?>().also { disturb(me, data["conversationID"].toString(), data["conversationType"] == "1", request["event"] == "disturb") }
            "topping", "unTopping" -> emptyMap<String, Any?>().also { topping(me, data["conversationID"].toString(), request["event"] == "topping") }
            "joinRoom" -> emptyMap<String, Any?>().also { rooms.getOrPut(data["roomID"].toString()) { ConcurrentHashMap.newKeySet() }.add(me) }
            "leaveRoom" -> emptyMap<String, Any?>().also { rooms[data["roomID"].toString()]?.remove(me) }
            "queryRoomInfo" -> rooms[data["roomID"].toString()]?.let { mapOf("room" to mapOf("id" to data["roomID"], "name" to "room ${data["roomID"]}", "icon" to "", "ext" to "${it.size}")) }
                ?: return ack.sendAckData(mapOf("success" to false), "no such room")
            "queryTeamInfo" -> teams[data["teamID"].toString()]?.let { mapOf("team" to mapOf("id" to data["teamID"], "name" to "team ${data["teamID"]}", "icon" to "", "ext" to "${it.size}")) }
                ?: return ack.sendAckData(mapOf("success" to false), "no such team")
            "register_online", "register_offline" -> {
                // the users come as a JSON list in a string; a subscriber is told the current state at once
                val list = gson.fromJson(data["users"].toString(), List::class.java).map { it.toString() }
                list.forEach { u ->
                    val set = watchers.getOrPut(u) { ConcurrentHashMap.newKeySet() }
                    if (request["event"] == "register_online") set.add(me) else set.remove(me)
                }
                if (request["event"] == "register_online") after = { list.forEach { push(me, if (online.containsKey(it)) "event_online" else "event_offline", mapOf("user" to it)) } }
                emptyMap()
            }
            else -> emptyMap()
        }
        ack.sendAckData(mapOf("success" to true), cipher.encrypt(gson.toJson(body)))
        after()
    }

    // Stores a sent message (time and state set by the server) and relays it to its peer
    private fun deliver(row: MutableMap<String, Any?>) {
        row["time"] = System.currentTimeMillis()
        row["messageState"] = "2"
        messages.add(row)
        push(row["to"].toString(), "message", mapOf("messages" to listOf(row)))
    }

    private fun peerOf(me: String, row: Map<String, Any?>) = if (row["from"] == me) row["to"] else row["from"]

    private fun conversationsOf(me: String) = synchronized(messages) {
        messages.filter { it["from"] == me || it["to"] == me }.groupBy { peerOf(me, it) }.map { (peer, rows) ->
            mapOf("conversationID" to peer, "conversationType" to "0", "unReadCount" to rows.count { it["to"] == me && it["messageState"] == "2" })
        }
    }

    private fun history(me: String, query: Map<*, *>): List<Map<String, Any?>> {
        val peer = query["conversationID"].toString()
        val time = (query["time"] as? Number)?.toLong() ?: Long.MAX_VALUE
        val limit = (query["limit"] as? Number)?.toInt() ?: 20
        val older = query["queryDirection"] != "2"
        return synchronized(messages) {
            messages.filter { peerOf(me, it) == peer && (it["from"] == me || it["to"] == me) }
                .filter { val t = (it["time"] as Number).toLong(); if (older) t < time else t > time }
                .sortedBy { (it["time"] as Number).toLong() }
                .let { if (older) it.takeLast(limit) else it.take(limit) }
        }
    }
}
