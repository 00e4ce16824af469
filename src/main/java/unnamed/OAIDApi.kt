/*
 * Binds a Kotlin handler to the pigeon channel through which Flutter asks for the OAID. setUp
 * opens one BasicMessageChannel with the shared codec. Each incoming message calls getOAID, and
 * its Result is replied as a wrapped error or a wrapped value.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Interface that represents a handler of messages from Flutter.
 */
interface OAIDApi {

    /**
     * The reply to Flutter is sent only when result is invoked.
     */
    fun getOAID(result: (Result<String>) -> Unit)

    companion object {
        /**
         * The codec used by OAIDApi.
         */
        val codec: MessageCodec<Any?> by lazy { AppMessageCodec.INSTANCE }

        @JvmOverloads
        fun setUp(binaryMessenger: BinaryMessenger, api: OAIDApi?, messageChannelSuffix: String = "") {
            // The suffix "x" gives "…getOAID.x", while an empty suffix adds no dot.
            val suffix = if (messageChannelSuffix.length > 0) "." + messageChannelSuffix else ""
            val channel = BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.flutter_android_oaid_plugin.OAIDApi.getOAID" + suffix,
                codec
            )
            if (api != null) {
                channel.setMessageHandler { _, reply ->
                    api.getOAID { result ->
                        val exception = result.exceptionOrNull()
                        if (exception != null) {
                            reply.reply(ErrorUtils.wrapError(exception))
                        } else {
                            reply.reply(ErrorUtils.wrapResult(result.getOrNull()))
                        }
                    }
                }
            } else {
                // A null api removes any handler set earlier on this channel name.
                channel.setMessageHandler(null)
            }
        }
    }
}
