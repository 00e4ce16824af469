/*
 * Talks to Pigeon-style message channels as Dart would, through the engine's dart-side messenger
 * once MainActivity is set up. OAIDApi replies come as a one-element list on success and as code,
 * message and details on failure. WakelockMessageCodec is checked both directly and over the
 * WakelockPlusApi channels.
 */
package unnamed

import com.alvonix.wlheartspace.activity.MainActivity
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import norvivia.NorviViaPlugin
import oaid.OaidHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PigeonApiTest {
    /**
     * Returns whatever reply arrived during send, or null if none has arrived by then.
     */
    private fun BinaryMessenger.send(channel: String, codec: io.flutter.plugin.common.MessageCodec<Any?>, message: Any?): Any? {
        var answer: Any? = null
        BasicMessageChannel(this, channel, codec).send(message) { answer = it }
        return answer
    }

    @Test
    fun getOaidAnswersFromOaidHelper() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = NorviViaPlugin.flutterEngine.dartExecutor.dartSide
        val channel = "dev.flutter.pigeon.flutter_android_oaid_plugin.OAIDApi.getOAID"
        assertEquals(listOf(OaidHelper.getOaid(activity)), dart.send(channel, OAIDApi.codec, null))
        // Registering a new OAIDApi on the same channel replaces the handler, so the next request
        // gets its failure.
        OAIDApi.setUp(NorviViaPlugin.flutterEngine.dartExecutor.binaryMessenger, object : OAIDApi {
            override fun getOAID(result: (Result<String>) -> Unit) = result(Result.failure(FlutterError("NO_OAID", "none", null)))
        })
        assertEquals(listOf("NO_OAID", "none", null), dart.send(channel, OAIDApi.codec, null))
    }

    @Test
    fun wakelockMessagesGoThroughTheCodec() {
        val codec = WakelockMessageCodec()
        // Encoding then decoding must give back equal values of both message types.
        val decoded = codec.decodeMessage(codec.encodeMessage(listOf(ToggleMessage(true), IsEnabledMessage(false))))
        assertEquals(listOf(ToggleMessage(true), IsEnabledMessage(false)), decoded)
        assertNotEquals(ToggleMessage(true), ToggleMessage(false))

        Robolectric.buildActivity(MainActivity::class.java).setup()
        val dart = NorviViaPlugin.flutterEngine.dartExecutor.dartSide
        val api = "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi"
        // toggle has no result, so its success reply is a list holding null; the isEnabled query
        // after it answers true.
        assertEquals(listOf(null), dart.send("$api.toggle", WakelockPlusApi.codec, listOf(ToggleMessage(true))))
        assertEquals(listOf(IsEnabledMessage(true)), dart.send("$api.isEnabled", WakelockPlusApi.codec, null))
    }
}
