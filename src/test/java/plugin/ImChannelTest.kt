/*
 * Runs the IM jobs end to end against an in-process ImServer. The class starts that server once,
 * on a free port, with three users, one of whom has another in her disturbsP2p set. Before each
 * test MainActivity and YIMSingleService are created, a fake Dart handler records every MainPage
 * call, and initYIM points the SDK at the server. After each test the user is logged out and the
 * SDK listeners are replaced. Tests push messages or change accounts on the server, then poll the
 * recorded calls with waitFor.
 */
package plugin

import android.os.Looper
import app.util.MmkvStore
import com.alvonix.lib_app.talk.bean.FromTalkBean
import com.alvonix.lib_app.talk.bean.TalkIMEnums
import com.alvonix.lib_app.talk.bean.TalkMessageBean
import com.alvonix.lib_app.talk.bean.ToTalkBean
import com.alvonix.wlheartspace.activity.MainActivity
import com.alvonix.wlheartspace.activity.awaitAnswer
import com.alvonix.wlheartspace.activity.call
import com.google.gson.Gson
import com.privibex.YIM
import com.privibex.utils.YIMSingleService
import imserver.ImServer
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import norvivia.NorviViaPlugin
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
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.util.Collections

/** The IM jobs as the Dart side starts them: initYIM, loginYIM, notices, unread count, logout. */
@RunWith(RobolectricTestRunner::class)
class ImChannelTest {
    companion object {
        private lateinit var server: ImServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The port comes from a socket opened and closed at once, so the server binds a port
            // that was free a moment earlier.
            server = ImServer(ServerSocket(0).use { it.localPort }).start()
            server.addUser("alice", "token-a")
            server.addUser("bob", "token-b")
            server.addUser("carol", "token-c")
            // carol is put in alice's disturbsP2p set; the login test expects her message to raise
            // a notice but not to count as unread.
            server.user("alice").disturbsP2p.add("carol")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private lateinit var dart: BinaryMessenger
    private val mainPage = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun launch() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Robolectric.buildService(YIMSingleService::class.java).create()
        dart = NorviViaPlugin.flutterEngine.dartExecutor.dartSide
        MethodChannel(dart, "MainPage").setMethodCallHandler { call, result ->
            mainPage += "${call.method} ${call.arguments ?: ""}".trim()
            result.success(null)
        }
        dart.call("NorviViaPlugin", "initYIM", mapOf("appKey" to "app", "server_im" to "http://127.0.0.1:${server.port}"))
    }

    @After
    fun logout() {
        dart.call("NorviViaPlugin", "logout")
        // The SDK is one per process: later tests' messages are not the app's JSON
        YIM.listenerManager.register_message {}
        YIM.listenerManager.register_recentConversation {}
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        // Polls for up to 15 seconds, running main-looper work and sleeping 20 ms between checks;
        // a timeout reports every MainPage call seen.
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what: $mainPage" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A chat message as the app writes it: TalkMessageBean JSON. */
    private fun text(from: String, to: String, body: String) = Gson().toJson(TalkMessageBean(body, TalkIMEnums.Text,
        FromTalkBean(from, "u-$from", "$from.png", from.replaceFirstChar { it.uppercase() }), ToTalkBean(to, "u-$to", "$to.png", to)))

    @Test
    fun loginThenAPeersMessageReachesDartAndCountsAsUnread() {
        dart.call("NorviViaPlugin", "loginYIM", mapOf("user" to "alice", "token" to "token-a"))
        waitFor("onYIMLogin") { "onYIMLogin" in mainPage }
        assertEquals("alice", MmkvStore.getString("ACCID"))

        server.sendText("bob", "alice", text("bob", "alice", "hello alice"))
        server.sendText("carol", "alice", text("carol", "alice", "muted hello"))
        waitFor("two notices") { mainPage.count { it.startsWith("onShowYIMNotice") } == 2 }
        val notice = mainPage.first { it.startsWith("onShowYIMNotice") }
        for (part in listOf("title=Bob", "content=hello alice", "conversationID=bob", "userId=u-bob", "conversationAvatar=bob.png")) {
            assertTrue(notice, part in notice)
        }
        waitFor("onYIMConversationUpdate") { "onYIMConversationUpdate" in mainPage }

        // Two notices arrived but only one unread counts, leaving out the message from carol.
        assertEquals(1, dart.awaitAnswer("NorviViaPlugin", "getIMUnreadCount"))
        dart.call("NorviViaPlugin", "logout")
        assertFalse(YIM.userManager.isLogin())
    }

    // a refused login is tried again
    @Test
    fun aRefusedLoginIsRetried() {
        // Registering alice again with another token makes the first login attempts fail.
        server.addUser("alice", "not-yet")
        dart.call("NorviViaPlugin", "loginYIM", mapOf("user" to "alice", "token" to "token-a"))
        Thread.sleep(1_000)
        assertFalse("onYIMLogin" in mainPage)
        // Restores the right token, and carol's entry, on the user record returned.
        server.addUser("alice", "token-a").disturbsP2p.add("carol")
        waitFor("login on a later try") { "onYIMLogin" in mainPage }
    }
}
