package com.privibex

import android.app.Application
import android.os.Looper
import com.privibex.model.YIMConversation
import com.privibex.model.YIMEnum_ConversationType
import com.privibex.model.YIMEnum_LoginResult
import com.privibex.model.YIMMessage
import com.privibex.model.YIMOption
import com.privibex.model.YIMResult
import com.privibex.model._YIMSDK
import com.privibex.utils.YIMSingleService
import imserver.ImServer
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
import java.net.ServerSocket

/** The IM SDK against the IM server stand-in: login, incoming messages, unread counts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YIMChatTest {
    companion object {
        private lateinit var server: ImServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ImServer(ServerSocket(0).use { it.localPort }).start()
            server.addUser("alice", "token-a")
            server.addUser("bob", "token-b")
            server.addUser("carol", "token-c")
            server.user("alice").disturbsP2p.add("carol")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Before
    fun setUp() {
        Robolectric.buildService(YIMSingleService::class.java).create()
        YIM.init(RuntimeEnvironment.getApplication(), YIMOption("test-app", "http://127.0.0.1:${server.port}"))
    }

    @After
    fun tearDown() = YIM.userManager.logout()

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun login(user: String, token: String): YIMResult<YIMEnum_LoginResult> {
        var result: YIMResult<YIMEnum_LoginResult>? = null
        YIM.userManager.login(user, token) { result = it }
        waitFor("login") { result != null }
        return result!!
    }

    private fun conversations(): List<YIMConversation> {
        var list: List<YIMConversation>? = null
        YIM.conversationManager.queryRecentConversation { list = it }
        waitFor("conversations") { list != null }
        return list!!
    }

    @Test
    fun loginThenAMessageFromAPeerReachesTheListener() {
        assertEquals(YIMEnum_LoginResult.Success, login("alice", "token-a").code)
        assertEquals("alice", _YIMSDK.currentUserInfo?.id)
        val received = mutableListOf<YIMMessage>()
        YIM.listenerManager.register_message { received.addAll(it) }

        server.sendText("bob", "alice", "hello alice")
        waitFor("message") { received.isNotEmpty() }

        assertEquals("hello alice", received[0].content)
        assertEquals("bob", received[0].conversationID)
        var local: List<YIMMessage>? = null
        YIM.messageManager.queryLocalMessages(YIMEnum_ConversationType.P2P, "bob") { local = it }
        waitFor("local messages") { local != null }
        assertTrue(local!!.any { it.id == received[0].id })
    }

    @Test
    fun unreadCountLeavesOutMutedConversationsAndDuplicatesAreDropped() {
        login("alice", "token-a")
        val received = mutableListOf<YIMMessage>()
        YIM.listenerManager.register_message { received.addAll(it) }
        val first = server.sendText("bob", "alice", "one")
        server.sendText("bob", "alice", "two")
        server.sendText("carol", "alice", "from a muted peer")
        waitFor("three messages") { received.size == 3 }
        // the first message once more, after another one
        server.push("alice", "message", mapOf("messages" to listOf(first)))
        server.sendText("bob", "alice", "three")
        waitFor("fourth message") { received.size >= 4 }

        val list = conversations()
        assertEquals(4, received.size)
        assertTrue(list.first { it.conversationID == "carol" }.isDisturb)
        assertEquals(3, list.filter { !it.isDisturb }.sumOf { it.unRead })
    }

    @Test
    fun aWrongTokenIsRefused() {
        val result = login("alice", "wrong")
        assertEquals(YIMEnum_LoginResult.Failed, result.code)
        assertFalse(YIM.userManager.isLogin())
    }
}
