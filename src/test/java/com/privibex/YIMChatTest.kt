/*
 * Drives the YIM IM SDK end to end under Robolectric against an ImServer on loopback, with an
 * OssServer for media uploads and a PushServer for device tokens, all started once for the whole
 * class. alice, bob and carol are registered as users, and carol is on alice's P2P mute list
 * before any test runs. Before each test YIM.init runs again with the server's address and the
 * server's message log is emptied; after each test the user is logged out. The helpers turn the
 * SDK's callbacks into blocking calls via waitFor, so every test reads as a plain sequence: log
 * in, act on the server or through the SDK, wait for a listener or a query, then assert.
 */
package com.privibex

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import com.privibex.model.YIMAttachmentExt_Video
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import com.privibex.model.YIMConversation
import com.privibex.model.YIMEnum_EventOnline
import com.privibex.model.YIMEnum_MessageState
import com.privibex.model.YIMEnum_OnlineState
import com.privibex.model.YIMEnum_ConversationType
import com.privibex.model.YIMEnum_LoginResult
import com.privibex.model.YIMMessage
import com.privibex.model.YIMOption
import com.privibex.model.YIMResult
import com.privibex.model.YIMRoom
import com.privibex.model.YIMTeam
import com.privibex.model.YIMUser
import com.privibex.model._YIMSDK
import com.privibex.utils.YIMMutiService
import com.privibex.utils.YIMSingleService
import com.privibex.utils.YIMTimer
import androidx.startup.InitializationProvider
import org.robolectric.shadows.ShadowApplication
import java.util.TimerTask
import imserver.ImServer
import com.alvonix.wlheartspace.activity.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.ServerSocket
import java.net.URL
import servers.OssServer
import servers.PushServer
import com.alvonix.lib_app.MyHmsMessageService
import com.jalnodex.core._JalnoDexCore
import com.xiaomi.mipush.sdk.MiPushClient
import org.android.agoo.xiaomi.MiPushBroadcastReceiver
import java.time.Duration

/** The IM SDK against the IM server stand-in: login, incoming messages, unread counts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YIMChatTest {
    companion object {
        /**
         * Shared by all tests and lateinit, because startServer sets them and JUnit runs it once
         * before the first test.
         */
        private lateinit var server: ImServer
        private lateinit var oss: OssServer
        private lateinit var pushServer: PushServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Binding a ServerSocket to port 0 and closing it at once yields a free port, which
            // ImServer then takes.
            server = ImServer(ServerSocket(0).use { it.localPort }).start()
            server.addUser("alice", "token-a")
            server.addUser("bob", "token-b")
            server.addUser("carol", "token-c")
            // Because carol is on alice's P2P mute list, a conversation with carol comes back with
            // isDisturb set, and the unread test leaves it out of its sum.
            server.user("alice").disturbsP2p.add("carol")
            oss = OssServer.start(0)
            server.oss = oss
            pushServer = PushServer.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            oss.stop()
            pushServer.stop()
        }
    }

    @Before
    fun setUp() {
        // YIMSingleService is created through Robolectric, so it already exists when YIM.init
        // runs.
        Robolectric.buildService(YIMSingleService::class.java).create()
        // Emptying the log makes tests that search server.messages see only the messages they sent
        // themselves.
        server.messages.clear()
        // "test-app" is the app key given to init; the push tests look up alice's alias as
        // test-app_alice, built from this key and her user ID.
        YIM.init(RuntimeEnvironment.getApplication(), YIMOption("test-app", "http://127.0.0.1:${server.port}", pushServer.url()))
    }

    @After
    fun tearDown() = YIM.userManager.logout()

    private fun login(user: String, token: String): YIMResult<YIMEnum_LoginResult> {
        var result: YIMResult<YIMEnum_LoginResult>? = null
        // The SDK answers through the callback, so the result is captured and then waited for; the
        // !! fails the test if no result arrived.
        YIM.userManager.login(user, token) { result = it }
        waitFor("login") { result != null }
        return result!!
    }

    // Waits for the one answer that a call hands its callback
    private fun <T> await(what: String, call: ((T) -> Unit) -> Unit): T {
        // Only the first answer is returned; if the callback is called again, later answers still
        // land in the list but are ignored.
        val answers = mutableListOf<T>()
        call { answers.add(it) }
        waitFor(what) { answers.isNotEmpty() }
        return answers[0]
    }

    private fun conversations(): List<YIMConversation> = await("conversations") { YIM.conversationManager.queryRecentConversation(it) }

    /**
     * Sends a P2P text and returns the message object the send callback hands over, ignoring the
     * callback's other values.
     */
    private fun sendText(to: String, text: String): YIMMessage =
        await<YIMMessage>("send") { done -> YIM.messageManager.sendTextMessage(YIMEnum_ConversationType.P2P, to, text) { _, m, _, _ -> done(m) } }

    /**
     * Local messages of the P2P conversation with peer whose IDs appear in ids; the !! turns a
     * null answer into a test failure.
     */
    private fun local(peer: String, ids: List<String>): List<YIMMessage> =
        await<List<YIMMessage>?>("by ids") { YIM.messageManager.queryLocalMessagesByIDs(YIMEnum_ConversationType.P2P, peer, ids, it) }!!

    @Test
    fun loginThenAMessageFromAPeerReachesTheListener() {
        assertEquals(YIMEnum_LoginResult.Success, login("alice", "token-a").code)
        assertEquals("alice", _YIMSDK.currentUserInfo?.id)
        val received = mutableListOf<YIMMessage>()
        // The listener receives messages in batches; addAll flattens each batch into one list.
        YIM.listenerManager.register_message { received.addAll(it) }

        server.sendText("bob", "alice", "hello alice")
        waitFor("message") { received.isNotEmpty() }

        assertEquals("hello alice", received[0].content)
        // For an incoming P2P message the conversation ID is the sender's user ID.
        assertEquals("bob", received[0].conversationID)
        var local: List<YIMMessage>? = null
        YIM.messageManager.queryLocalMessages(YIMEnum_ConversationType.P2P, "bob") { local = it }
        waitFor("local messages") { local != null }
        // The received message must also have been stored locally under the bob conversation.
        assertTrue(local!!.any { it.id == received[0].id })
    }

    @Test
    fun unreadCountLeavesOutMutedConversationsAndDuplicatesAreDropped() {
        login("alice", "token-a")
        val received = mutableListOf<YIMMessage>()
        YIM.listenerManager.register_message { received.addAll(it) }
        // server.sendText returns the server's record of the message; it is pushed to alice a
        // second time below as a duplicate.
        val first = server.sendText("bob", "alice", "one")
        server.sendText("bob", "alice", "two")
        server.sendText("carol", "alice", "from a muted peer")
        waitFor("three messages") { received.size == 3 }
        // the first message once more, after another one
        server.push("alice", "message", mapOf("messages" to listOf(first)))
        // A new message follows the duplicate so that the wait has something to end on; the size
        // check then needs exactly 4, which means the repeated first message was dropped.
        server.sendText("bob", "alice", "three")
        waitFor("fourth message") { received.size >= 4 }

        val list = conversations()
        assertEquals(4, received.size)
        assertTrue(list.first { it.conversationID == "carol" }.isDisturb)
        // bob's one, two and three add up to 3 unread; carol's muted conversation is left out, and
        // the duplicate did not raise bob's count.
        assertEquals(3, list.filter { !it.isDisturb }.sumOf { it.unRead })
    }

    @Test
    fun aWrongTokenIsRefused() {
        val result = login("alice", "wrong")
        assertEquals(YIMEnum_LoginResult.Failed, result.code)
        // A failed login must leave no session behind.
        assertFalse(YIM.userManager.isLogin())
    }

    @Test
    fun mediaGoesToTheOssStandInAndTheMessageCarriesItsUrl() {
        login("alice", "token-a")
        // The bytes are written to the app's cache directory so the SDK can read them from a file
        // path.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        val image = await<Pair<Boolean, YIMMessage>>("image") { done -> YIM.messageManager.sendImageMessage(YIMEnum_ConversationType.P2P, "bob", file.path) { ok, m, _, _ -> done(ok to m) } }
        val doc = await<Pair<Boolean, YIMMessage>>("file") { done -> YIM.messageManager.sendFileMessage(YIMEnum_ConversationType.P2P, "bob", file.path, "notes") { ok, m, _, _ -> done(ok to m) } }
        val clip = File(file.parent, "clip.mp4").apply { writeBytes(ByteArray(5000) { (it * 7).toByte() }) }
        // Robolectric's MediaMetadataRetriever returns no frames unless one is registered;
        // registering a bitmap for this path at time -1 lets a frame lookup at that time find it
        // for the video thumbnail.
        ShadowMediaMetadataRetriever.addFrame(clip.path, -1L, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        // compress = false sends the file as it is, which the byte-for-byte comparison of the
        // uploaded video below depends on.
        val video = await<Pair<Boolean, YIMMessage>>("video") { done -> YIM.messageManager.sendVideoMessage(YIMEnum_ConversationType.P2P, "bob", clip.path, compress = false, duration = 3000L) { ok, m, _, _ -> done(ok to m) } }

        assertTrue(image.first && doc.first && video.first)
        // Reading the attachment URL fetches the upload from OssServer; the video bytes must equal
        // the file's bytes.
        assertTrue(URL(video.second.attachment.url).readBytes().contentEquals(clip.readBytes()))
        // The video's ext holds a local path to a thumbnail image that must not be empty.
        assertTrue(File((video.second.attachment.ext as YIMAttachmentExt_Video).image).length() > 0)
        assertTrue(URL(image.second.attachment.url).readBytes().isNotEmpty())
        assertTrue(URL(doc.second.attachment.url).readBytes().contentEquals(file.readBytes()))
        // The server's record of the file message carries the uploaded URL in its attachment.
        assertTrue(server.messages.any { it["attachment"].toString().contains(doc.second.attachment.url) })
    }

    @Test
    fun localPagesComeOldestFirstAndUpdateDeleteClearApply() {
        login("alice", "token-a")
        val ids = listOf("m1", "m2", "m3").map { sendText("bob", it).id }
        // count = 2 returns the newest two messages, listed oldest first: m2, then m3.
        val page = await<List<YIMMessage>?>("page") { YIM.messageManager.queryLocalMessages(YIMEnum_ConversationType.P2P, "bob", count = 2, callback = it) }!!
        assertEquals(listOf("m2", "m3"), page.map { it.content })
        // A lookup by IDs returns its messages oldest first, no matter in what order the IDs are
        // given.
        assertEquals(listOf("m1", "m3"), local("bob", listOf(ids[2], ids[0])).map { it.content })

        // page[0] is m2; its content is edited and then saved with updateMessage, and reading it
        // back by ID must show the change.
        YIM.messageManager.updateMessage(page[0].apply { content = "edited" })
        assertEquals("edited", await<YIMMessage?>("by id") { YIM.messageManager.queryLocalMessageByID(YIMEnum_ConversationType.P2P, "bob", ids[1], it) }!!.content)
        YIM.messageManager.deleteLocalMessages(YIMEnum_ConversationType.P2P, "bob", listOf(ids[0], ids[1]))
        assertEquals(listOf("m3"), local("bob", ids).map { it.content })
        // Clearing all local messages of bob also removes bob from the recent conversations, as
        // the last check shows.
        YIM.messageManager.clearLocalMessage(YIMEnum_ConversationType.P2P, "bob")
        assertTrue(local("bob", ids).isEmpty())
        assertTrue(conversations().none { it.conversationID == "bob" })
    }

    @Test
    fun messagesSentWhileOfflineAreSyncedAtLoginAndServerHistoryClears() {
        // Sent before alice logs in, so it can reach her only through the sync that runs at login.
        server.sendText("bob", "alice", "while you were away")
        login("alice", "token-a")
        // waitFor queries the conversations again on each poll until bob shows exactly one unread
        // message.
        waitFor("login sync") { conversations().any { it.conversationID == "bob" && it.unRead == 1 } }

        val history = await<List<YIMMessage>?>("history") { done -> YIM.messageManager.queryServerMessages(YIMEnum_ConversationType.P2P, "bob") { _, l -> done(l) } }
        assertEquals(listOf("while you were away"), history!!.map { it.content })
        // After the server history for bob is cleared, a second query of that history must return
        // an empty list.
        assertTrue(await("clear") { YIM.messageManager.clearServerMessages(YIMEnum_ConversationType.P2P, "bob", it) })
        assertTrue(await<List<YIMMessage>?>("history") { done -> YIM.messageManager.queryServerMessages(YIMEnum_ConversationType.P2P, "bob") { _, l -> done(l) } }!!.isEmpty())
    }

    @Test
    fun receiptsOfSeveralPeersMarkEachAndMyReceiptZeroesTheUnread() {
        login("alice", "token-a")
        val receipts = mutableListOf<String>()
        YIM.listenerManager.register_status_msg_receipt { receipts.add(it) }
        val mine = listOf(sendText("bob", "to bob").id, sendText("carol", "to carol").id)
        // A single receipt push names two conversations; the listener must fire once for each of
        // them.
        server.push("alice", "receipt_p2p", mapOf("conversationIDs" to listOf("bob", "carol")))
        waitFor("two receipts") { receipts.size == 2 }
        // Every message alice sent, in both conversations, has to be marked as read.
        assertTrue((local("bob", mine) + local("carol", mine)).all { it.messageState == YIMEnum_MessageState.Success_Read })

        val updates = mutableListOf<YIMConversation>()
        YIM.listenerManager.register_recentConversation_update { updates.addAll(it) }
        // server.sendText returns the server's record, and its id is the message ID the local
        // lookups use.
        val theirs = listOf(server.sendText("bob", "alice", "one")["id"].toString(), server.sendText("bob", "alice", "two")["id"].toString())
        waitFor("unread") { conversations().any { it.conversationID == "bob" && it.unRead == 2 } }
        // alice's own receipt to bob must bring bob's unread count to 0, reported through the
        // conversation update listener, and mark bob's messages as read.
        assertTrue(await("receipt") { YIM.messageManager.sendMessageReceipt(YIMEnum_ConversationType.P2P, "bob", it) })
        waitFor("update") { updates.any { it.conversationID == "bob" && it.unRead == 0 } }
        assertTrue(local("bob", theirs).all { it.messageState == YIMEnum_MessageState.Success_Read })
    }

    @Test
    fun revokesOfSeveralMessagesAndMyOwnRevokeReachBothSides() {
        login("alice", "token-a")
        val revoked = mutableListOf<String>()
        YIM.listenerManager.register_revoke { revoked.add(it.messageID) }
        val theirs = listOf(server.sendText("bob", "alice", "one")["id"].toString(), server.sendText("bob", "alice", "two")["id"].toString())
        waitFor("messages") { local("bob", theirs).size == 2 }
        // One revoke push lists several messages, each naming its message ID, conversation ID and
        // conversation type; the listener must fire once for each.
        server.push("alice", "revoke", mapOf("messages" to theirs.map { mapOf("messageID" to it, "conversationID" to "bob", "conversationType" to "0") }))
        waitFor("two revokes") { revoked.size == 2 }
        assertTrue(local("bob", theirs).all { it.isRevoke })

        val mine = sendText("bob", "oops")
        // alice revokes a message of her own: the local copy is marked revoked, and the server's
        // record gets isRevoke set to "1".
        assertTrue(await("revoke") { YIM.messageManager.sendMessageRevoke(YIMEnum_ConversationType.P2P, "bob", mine.id, it) })
        assertTrue(local("bob", listOf(mine.id))[0].isRevoke)
        assertEquals("1", server.messages.first { it["id"] == mine.id }["isRevoke"])
    }

    @Test
    fun conversationsClearUnreadPinAndDelete() {
        login("alice", "token-a")
        server.sendText("bob", "alice", "hi")
        server.sendText("dave", "alice", "hey")
        waitFor("two conversations") { conversations().size == 2 }
        // Only bob's unread count is cleared: sorted by ID, bob then dave show 0 and 1.
        assertTrue(await("clear one") { YIM.conversationManager.clearUnreadCount(YIMEnum_ConversationType.P2P, "bob", callback = it) })
        assertEquals(listOf(0, 1), conversations().sortedBy { it.conversationID }.map { it.unRead })
        assertTrue(await("clear all") { YIM.conversationManager.clearAllUnreadCount(callback = it) })
        assertTrue(conversations().all { it.unRead == 0 })

        assertTrue(await("pin") { YIM.conversationManager.topping(YIMEnum_ConversationType.P2P, "bob", it) })
        // A pinned conversation is listed first with isTop set; it is polled until the list shows
        // that order.
        waitFor("pinned first") { conversations()[0].let { it.conversationID == "bob" && it.isTop } }
        assertTrue(await("unpin") { YIM.conversationManager.unTopping(YIMEnum_ConversationType.P2P, "bob", it) })
        waitFor("unpinned") { conversations().none { it.isTop } }
        // A delete with the default flag also removes bob's local messages, which messagesOf
        // confirms.
        assertTrue(await("delete") { YIM.conversationManager.delete(YIMEnum_ConversationType.P2P, "bob", callback = it) })
        assertEquals(listOf("dave"), conversations().map { it.conversationID })
        fun messagesOf(peer: String) = await<List<YIMMessage>?>("messages") { YIM.messageManager.queryLocalMessages(YIMEnum_ConversationType.P2P, peer, callback = it) }.orEmpty()
        assertTrue(messagesOf("bob").isEmpty())
        val deleted = mutableListOf<String>()
        YIM.listenerManager.register_recentConversation_delete { list -> deleted.addAll(list.map { it.conversationID }) }
        // Passing false keeps dave's local messages, and the delete listener reports dave alone.
        assertTrue(await("delete, keeping the messages") { YIM.conversationManager.delete(YIMEnum_ConversationType.P2P, "dave", false, it) })
        assertEquals(listOf("hey"), messagesOf("dave").map { it.content })
        assertEquals(listOf("dave"), deleted)
    }

    @Test
    fun roomsJoinQueryLeaveAndTellOfKickAndClose() {
        login("alice", "token-a")
        val kicked = mutableListOf<String>()
        val closed = mutableListOf<String>()
        YIM.listenerManager.register_room_kick { kicked.add(it) }
        YIM.listenerManager.register_room_close { closed.add(it) }
        assertTrue(await("join") { YIM.roomManager.join("r1", it) })
        assertEquals("r1", await<YIMRoom?>("info") { done -> YIM.roomManager.queryInfo("r1") { _, room -> done(room) } }!!.id)
        // A kick from r1 on the server side must reach the room-kick listener with the room ID.
        server.kickFromRoom("r1", "alice")
        waitFor("kick") { kicked == listOf("r1") }
        assertTrue(await("join") { YIM.roomManager.join("r2", it) })
        assertTrue(await("leave") { YIM.roomManager.leave("r2", it) })
        assertTrue(await("join") { YIM.roomManager.join("r3", it) })
        // Closing r3 on the server side must reach the room-close listener; r2 was left normally
        // before, so neither listener names it.
        server.closeRoom("r3")
        waitFor("close") { closed == listOf("r3") }
    }

    @Test
    fun teamAndUserInfoAndMuteLists() {
        // The team's members are set on the server before login; its name is expected to come back
        // as "team t1".
        server.teams["t1"] = mutableListOf("alice", "bob")
        login("alice", "token-a")
        assertEquals("team t1", await<YIMTeam?>("team") { done -> YIM.teamManager.queryInfo("t1") { _, t -> done(t) } }!!.name)
        assertEquals("bob", await<YIMUser?>("user") { done -> YIM.userManager.queryInfo("bob") { _, u -> done(u) } }!!.name)

        assertTrue(await("mute team") { YIM.teamManager.disturb("t1", it) })
        assertTrue(await("mute user") { YIM.userManager.disturb("bob", it) })
        // The mute lists are polled, and every poll makes two blocking queries, one for teams and
        // one for users.
        waitFor("mute lists") { await<List<String>>("teams") { YIM.teamManager.getDisturbs(it) } == listOf("t1") && "bob" in await<List<String>>("users") { YIM.userManager.getDisturbs(it) } }
        assertTrue(await("unmute team") { YIM.teamManager.unDisturb("t1", it) })
        assertTrue(await("unmute user") { YIM.userManager.unDisturb("bob", it) })
        waitFor("unmuted") { await<List<String>>("teams") { YIM.teamManager.getDisturbs(it) }.isEmpty() && "bob" !in await<List<String>>("users") { YIM.userManager.getDisturbs(it) } }
    }

    @Test
    fun onlineStatusSubscriptionReportsEachUser() {
        login("alice", "token-a")
        val states = mutableMapOf<String, YIMEnum_EventOnline>()
        // Subscribing to alice and bob reports one state per user: alice is online because she is
        // logged in, and bob is offline.
        assertTrue(await("subscribe") { YIM.eventManager.register_onlineStatus(listOf("alice", "bob"), it) { user, state -> states[user] = state } })
        waitFor("states") { states.size == 2 }
        assertEquals(mapOf("alice" to YIMEnum_EventOnline.Online, "bob" to YIMEnum_EventOnline.Offline), states)
        assertTrue(await("unsubscribe") { YIM.eventManager.unRegister_onlineStatus(listOf("alice", "bob"), it) })
    }

    @Test
    fun aDroppedConnectionReconnectsAndAKickLogsOut() {
        login("alice", "token-a")
        val states = mutableListOf<YIMResult<YIMEnum_OnlineState>>()
        YIM.listenerManager.register_status_online { states.add(it) }
        // After the server drops alice's connection, the online listener must see exactly
        // Reconnecting followed by Reconnected, and sending must work again.
        server.drop("alice")
        waitFor("reconnected") { states.map { it.code } == listOf(YIMEnum_OnlineState.Reconnecting, YIMEnum_OnlineState.Reconnected) }
        assertEquals("to bob", sendText("bob", "to bob").content)

        // A kick push coming from another device adds a third state whose message names that
        // device, and it ends the session.
        server.push("alice", "kick", mapOf("msg" to "kicked", "device" to "ios"))
        waitFor("kick") { states.size == 3 }
        assertEquals("Kicked by ios device", states[2].msg)
        assertFalse(YIM.userManager.isLogin())
    }

    @Test
    fun aHuaweiTokenAfterLoginIsBoundToTheUsersAliasAndLogoutRemovesIt() {
        // pushOption is set for this login only and reset right after it, so logins in other tests
        // run without push setup.
        server.pushOption = mapOf("appKey" to "push-key", "huawei" to mapOf("APP_ID" to "hw-app"))
        login("alice", "token-a")
        server.pushOption = null
        // Runs tasks posted to the main looper that fall due within two seconds on its clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor("alias") { pushServer.tokens("test-app_alice") != null }

        // A new Huawei token that arrives through the HMS service is bound to alice's alias;
        // logging out then removes the alias's tokens from the push server.
        Robolectric.buildService(MyHmsMessageService::class.java).create().get().onNewToken("hw-token")
        waitFor("token") { pushServer.tokens("test-app_alice")?.get("huawei") == "hw-token" }
        YIM.userManager.logout()
        waitFor("removed") { pushServer.tokens("test-app_alice") == null }
    }

    @Test
    fun aXiaomiRegisterResultReachesJalnoDexAndUmengsXiaomiChannel() {
        server.pushOption = mapOf("appKey" to "push-key", "xiaomi" to mapOf("APP_ID" to "mi-app", "APP_KEY" to "mi-key"))
        login("alice", "token-a")
        server.pushOption = null
        // The Xiaomi registration ID is read with a null Context; both the JalnoDex core and the
        // Xiaomi receiver have to end up holding it.
        waitFor("register result") { _JalnoDexCore.getXiaomiToken() == MiPushClient.getRegId(null) }
        assertEquals(MiPushClient.getRegId(null), MiPushBroadcastReceiver.getRegId())
    }

    @Test
    fun aTaskHandedToYIMTimerRunsAsWorkManagersWork() {
        // on a device the app runs in its default process, and at its start androidx.startup's provider (in the manifest) starts WorkManager
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().applicationInfo.processName)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.alvonix.wlheartspace.androidx-startup")
        var ran = false
        // ran can only turn true once the task has actually run, which in this test means
        // WorkManager ran it as its work.
        YIMTimer.run { ran = true }
        waitFor("work") { ran }
    }

    @Test
    fun aTaskHandedToYIMMutiServiceRunsInTheServiceItStarts() {
        var ran = false
        // YIMMutiService.run starts the service with an Intent, and Robolectric does not start
        // services by itself, so the test takes that Intent from the application's queue of
        // started services and delivers it by hand.
        YIMMutiService.run(object : TimerTask() { override fun run() { ran = true } })
        // generateSequence ends at the first null, so first throws if no Intent for YIMMutiService
        // was queued.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.first { it.component?.className == YIMMutiService::class.java.name }
        Robolectric.buildService(YIMMutiService::class.java, started).create().startCommand(0, 1)
        waitFor("task") { ran }
    }

    @Test
    fun eachTaskHandedToYIMMutiServiceRunsUntilTheServiceStops() {
        val runs = IntArray(2)
        val service = Robolectric.buildService(YIMMutiService::class.java).create()
        for (i in 0..1) {
            // Each task repeats every 10 ms with no delay before its first run; every run call
            // queues its own Intent, which is delivered to the same service with start IDs 1 and
            // 2.
            YIMMutiService.run(object : TimerTask() { override fun run() { runs[i]++ } }, 0, 10)
            val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.first { it.component?.className == YIMMutiService::class.java.name }
            service.withIntent(started).startCommand(0, i + 1)
        }
        val first = runs[0]
        // The first task must keep running after the second one is added, and the second must also
        // run several times.
        waitFor("both tasks to go on") { runs[0] > first + 2 && runs[1] > 2 }
        // Destroying the service is expected to cancel both timers.
        service.destroy()
        Thread.sleep(30) // a run under way when the timers are cancelled still ends
        val atStop = runs.toList()
        Thread.sleep(100)
        // The counters are unchanged 100 ms later, so neither task ran after the stop.
        assertEquals(atStop, runs.toList())
    }
}
