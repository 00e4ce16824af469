/*
 * Exercises the NorviViaPlugin channel and related channels by launching MainActivity under
 * Robolectric and posing as Dart through the engine's dart-side messenger. The assertions expect
 * the call helper to return a reply as "success <value>", or null when no reply comes, and expect
 * awaitAnswer to return replies that are given later. Tests check that session values land in the
 * stores they are read from, and that queries answer from the launch intent or from date
 * conversion. They also check that navigation starts activities or moves the task back, and that
 * platform views and outgoing MainPage calls go through the engine.
 */
package plugin

import android.content.Intent
import android.net.Uri
import app.core.UserSessionStore
import app.util.MmkvStore
import com.alvonix.lib_app.utils.OssClientUtils
import com.alvonix.lib_app.utils.RemarkNameUtils
import com.alvonix.wlheartspace.activity.MainActivity
import com.alvonix.wlheartspace.activity.awaitAnswer
import com.alvonix.wlheartspace.activity.call
import com.example.lib_common.net.RetrofitHelper
import io.flutter.plugin.common.BinaryMessenger
import norvivia.NorviViaPlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import com.alvonix.lib_app.R
import com.alvonix.lib_app.person.AddArchiveActivity
import com.alvonix.lib_app.person.EditByH5ArchiveActivity
import io.flutter.plugin.common.MethodChannel
import com.utils.UniMpEventRouter
import io.flutter.plugin.common.StandardMessageCodec

/** The "NorviViaPlugin" channel as the Dart side calls it, through the launcher (J4–J8). */
@RunWith(RobolectricTestRunner::class)
class AppChannelTest {
    /**
     * The intent is optional so that tests needing a data URI and extras can supply them; the
     * messenger comes from the engine NorviViaPlugin holds after the activity is set up.
     */
    private fun launch(intent: Intent? = null): Pair<MainActivity, BinaryMessenger> {
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        val activity = controller.setup().get()
        return activity to NorviViaPlugin.flutterEngine.dartExecutor.dartSide
    }

    @Test
    fun sessionValuesAreStoredForLaterJobs() {
        val (_, dart) = launch()
        dart.call("NorviViaPlugin", "refreshAccessToken", mapOf("token" to "acc-1"))
        dart.call("NorviViaPlugin", "refreshRefreshToken", mapOf("token" to "ref-1"))
        dart.call("NorviViaPlugin", "refreshUser", mapOf("user" to """{"id":"42","nickname":"Ann","avatar":"a.png"}"""))
        // Loopback ports 1 and 2 have nothing listening; only the stored values are checked.
        dart.call("NorviViaPlugin", "initServer", mapOf("server" to "http://127.0.0.1:1/", "oss" to "http://127.0.0.1:2"))
        dart.call("NorviViaPlugin", "initIsPassChecking", mapOf("isPassChecking" to true))
        // Only MBITSign's reply is checked; the other setters are judged by the stores read
        // afterwards.
        assertEquals("success null", dart.call("NorviViaPlugin", "MBITSign", mapOf("sign" to "INFJ")))
        dart.call("NorviViaPlugin", "initRemarkNames",
            mapOf("remarkNames" to """[{"noteUserId":"7","noteYimAccid":"acc7","nickname":"Bo","remarks":"Boss"}]"""))

        assertEquals("acc-1", MmkvStore.getString("token"))
        assertEquals("ref-1", MmkvStore.getString("REFRESHTOKEN"))
        assertEquals("Ann", UserSessionStore.instance.getUser()?.nickname)
        assertEquals("http://127.0.0.1:1/", RetrofitHelper.BASE_URL)
        assertEquals("http://127.0.0.1:2", OssClientUtils.endpoint)
        assertEquals("INFJ", MmkvStore.getString("MBTISIGN"))
        // The stored remark replaces the nickname for the matching accid.
        assertEquals("Boss", RemarkNameUtils.getDisplayName("acc7", "Bo"))
    }

    @Test
    fun channelAndLunarDateAreAnswered() {
        val (_, dart) = launch()
        assertEquals("success official", dart.call("NorviViaPlugin", "getChannel"))
        // 2024-02-10 is the first day of that lunar year; the time is carried over as hours and
        // minutes.
        assertEquals("success 2024年正月初一 08时30分", dart.call("NorviViaPlugin", "normalDateToLunar", mapOf("dateString" to "2024-02-10 08:30")))
    }

    @Test
    fun launchValuesComeFromTheLaunchIntent() {
        // The extras arrive URI-encoded but are answered decoded, as the JSON itself.
        val extras = Uri.encode("""{"conversationID":"acc7","userId":"7"}""")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("wlheartspace://open?room=12&from=share"))
            .putExtra("JALNODEX_EXTRAS", extras)
        val (_, dart) = launch(intent)
        val share = dart.call("NorviViaPlugin", "getShareParams")!!
        // Query pairs are checked by containment, so their order and any extra keys don't matter.
        assertTrue(share, share.startsWith("success {") && "room=12" in share && "from=share" in share)
        assertEquals("""success {"conversationID":"acc7","userId":"7"}""",
            dart.call("NorviViaPlugin", "getJALNODEX_EXTRAS"))
    }

    @Test
    fun navigationCallsAreHandledWithoutAReply() {
        val (activity, dart) = launch()
        for (method in listOf("goRecharge", "goMbitOrderSure", "goMissionCenter", "goMyQuestion", "goHome")) {
            // Each call answers nothing; moving the task back is checked once after all five, so
            // the check doesn't show which call did it.
            assertNull(method, dart.call("NorviViaPlugin", method))
        }
        assertTrue(shadowOf(activity).isTaskMovedToBack)
    }

    @Test
    fun archiveScreensOpenFromDart() {
        val (activity, dart) = launch()
        dart.call("NorviViaPlugin", "goAddFiles")
        assertEquals(AddArchiveActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // nextStartedActivity takes intents off the queue in order, so this read gets the edit
        // screen, not the add screen.
        dart.call("NorviViaPlugin", "goEditFiles", mapOf("id" to "a-7"))
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(EditByH5ArchiveActivity::class.java.name, edit.component!!.className)
        assertEquals("a-7", edit.getStringExtra("archiveId"))
    }

    @Test
    fun chooseDateAnswersThePickedDateInBothForms() {
        val (_, dart) = launch()
        var answer: Any? = null
        // The raw channel is used because the answer comes only after the dialog's confirm button
        // is clicked; the null check before the click shows that the reply is held back until
        // then.
        MethodChannel(dart, "NorviViaPlugin").invokeMethod("chooseDate", mapOf("isLunar" to false, "dateString" to "2000-01-02 03:04"),
            object : MethodChannel.Result {
                override fun success(result: Any?) { answer = result }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
                override fun notImplemented() {}
            })
        assertNull(answer)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvSure).performClick()
        // Both the Gregorian string and its lunar form come back, the lunar one falling in the
        // lunar year before.
        assertEquals(mapOf("dateStr" to "2000-01-02 03:04", "lunarDateStr" to "1999年冬月廿六 03时04分"), answer)
    }

    // the mini-program's way home and to login goes through the launcher to Dart
    @Test
    fun miniProgramNavigationReachesDart() {
        val (_, dart) = launch()
        val calls = mutableListOf<String>()
        // Stands in for Dart's MainPage handler, recording each method name and answering success.
        MethodChannel(dart, "MainPage").setMethodCallHandler { call, result -> calls += call.method; result.success(null) }
        UniMpEventRouter.companion.dispatch("goLogin", emptyMap<String, Any>()) {}
        UniMpEventRouter.companion.dispatch("navigateToHome", emptyMap<String, Any>()) {}
        // Runs the posted main-looper work before the calls are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("goLogin", "navigateToHome"), calls)
    }

    // the sign-in and WeChat paths answer what the services say here
    @Test
    fun oneKeyLoginAndWechatTransferAnswerDart() {
        val (_, dart) = launch()
        // The one-key login answers a map with code 600007 and an empty token here; the transfer
        // answers a failure map with a non-empty message.
        assertEquals(mapOf("code" to "600007", "token" to ""), dart.awaitAnswer("NorviViaPlugin", "openOneKeyLogin", emptyMap<String, Any>()))
        val transfer = dart.awaitAnswer("NorviViaPlugin", "openWechatRecMoney", mapOf("appId" to "wx1", "mchId" to "m1", "package" to "p1")) as Map<*, *>
        assertEquals(false, transfer["isSuccess"])
        assertTrue(transfer["msg"].toString().isNotEmpty())
    }

    // Dart creates the chat and the conversation list through the view types that the launcher registers
    @Test
    fun chatViewsAreCreatedFromDart() {
        val (_, dart) = launch()
        val params = StandardMessageCodec.INSTANCE.encodeMessage(mapOf("accid" to "view-peer", "userId" to "7", "avatar" to "", "nickname" to "Peer", "isOpenSensitive" to false))!!
        for ((id, type) in listOf(1 to "IMChatView", 2 to "IMTalkListView")) {
            assertEquals("success null", dart.call("flutter/platform_views", "create",
                mapOf("id" to id, "viewType" to type, "params" to ByteArray(params.remaining()).also { params.duplicate().get(it) })))
        }
        val controller = NorviViaPlugin.flutterEngine.platformViewsController
        // View id 1 is backed by TalkView; for id 2 only its existence is checked.
        assertEquals("com.alvonix.lib_app.view.TalkView", controller.getPlatformViewById(1)!!.javaClass.name)
        assertTrue(controller.getPlatformViewById(2) != null)
        for (id in 1..2) assertEquals("success null", dart.call("flutter/platform_views", "dispose", mapOf("id" to id)))
    }
}
