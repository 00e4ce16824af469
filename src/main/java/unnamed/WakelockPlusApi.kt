/*
 * Connects a Flutter Pigeon host API to the Android window. setUp registers one
 * BasicMessageChannel per method under a shared name prefix and an optional suffix. Each handler
 * unwraps the Dart call, runs the API inside runCatching and replies with ErrorUtils.wrapResult or
 * wrapError. Wakelock implements the API by adding, clearing or reading the window's
 * FLAG_KEEP_SCREEN_ON, so the flag itself is the only state.
 */
package unnamed

import android.app.Activity
import android.view.WindowManager
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * The wakelock_plus host API: the Dart side turns the screen-on lock on or off and asks whether
 * it is on. Replies are [result] on success and ErrorUtils' error list on failure.
 */
interface WakelockPlusApi {
    fun toggle(msg: ToggleMessage)

    fun isEnabled(): IsEnabledMessage

    companion object {
        /**
         * Built on first use and shared by both channels.
         */
        val codec: MessageCodec<Any?> by lazy { WakelockMessageCodec() }

        @JvmOverloads
        fun setUp(binaryMessenger: BinaryMessenger, api: WakelockPlusApi?, messageChannelSuffix: String = "") {
            // An empty suffix leaves names as prefix.toggle, while a suffix of "b" gives
            // prefix.toggle.b. This lets several instances register side by side on one messenger.
            val suffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
            val prefix = "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi"
            // A null api yields a null handler, which removes any handler already set on the
            // channel.
            BasicMessageChannel(binaryMessenger, "$prefix.toggle$suffix", codec).setMessageHandler(api?.let {
                BasicMessageChannel.MessageHandler { message, reply ->
                    val msg = (message as List<*>)[0] as ToggleMessage
                    // toggle returns nothing, so success replies with wrapResult(null). Any
                    // Throwable it raises becomes an error reply instead.
                    reply.reply(runCatching { api.toggle(msg) }.fold({ ErrorUtils.wrapResult(null) }, ErrorUtils::wrapError))
                }
            })
            BasicMessageChannel(binaryMessenger, "$prefix.isEnabled$suffix", codec).setMessageHandler(api?.let {
                BasicMessageChannel.MessageHandler { _, reply ->
                    reply.reply(runCatching { api.isEnabled() }.fold(ErrorUtils::wrapResult, ErrorUtils::wrapError))
                }
            })
        }
    }
}

/** Keeps the activity's screen on while the lock is enabled. */
class Wakelock(private val activity: Activity) : WakelockPlusApi {
    override fun toggle(msg: ToggleMessage) {
        // Comparing with true makes a null enable clear the flag, the same as false.
        if (msg.enable == true) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Reads the live window flags rather than a stored value, so the answer also reflects the flag
     * when other code set or cleared it.
     */
    override fun isEnabled(): IsEnabledMessage =
        IsEnabledMessage(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
}
