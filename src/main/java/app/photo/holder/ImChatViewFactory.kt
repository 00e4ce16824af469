package app.photo.holder

import android.content.Context
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformViewFactory
import norvivia.NorviViaPlugin

class ImChatViewFactory : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    /**
     * Throws if the context is null or the creation arguments are not a map; the channel always
     * uses the messenger of the engine held by NorviViaPlugin.
     */
    override fun create(context: Context?, viewId: Int, args: Any?): ImChatPlatformView {
        return ImChatPlatformView(
            context!!,
            NorviViaPlugin.flutterEngine.dartExecutor.binaryMessenger,
            viewId,
            args as Map<*, *>
        )
    }
}
