package app.photo.holder

import android.content.Context
import com.alvonix.lib_app.view.TalkListView
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory
import norvivia.NorviViaPlugin
import org.greenrobot.eventbus.EventBus

/**
 * The conversation list as a platform view, beside ImChatViewFactory: a tap on a conversation goes
 * to Dart as onConversationClick {userId, accid, avatar, name} on the channel "IMTalkListView_<id>".
 */
class ImTalkListViewFactory : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
        return ImTalkListPlatformView(context!!, NorviViaPlugin.flutterEngine.dartExecutor.binaryMessenger, viewId)
    }
}

class ImTalkListPlatformView(context: Context, messenger: BinaryMessenger, viewId: Int) : PlatformView {
    val channel = MethodChannel(messenger, "IMTalkListView_$viewId")
    val talkListView = TalkListView(context) { userId, accid, avatar, name ->
        channel.invokeMethod("onConversationClick", mapOf("userId" to userId, "accid" to accid, "avatar" to avatar, "name" to name))
    }

    override fun getView(): TalkListView = talkListView

    override fun dispose() {
        EventBus.getDefault().unregister(talkListView)
    }
}
