/*
 * Embeds a TalkView chat view in a Flutter screen as a platform view, using a method channel named
 * after the view id. The constructor reads the chat identity and options from the creation params,
 * binds them into the TalkView, starts handling channel calls and registers itself in the shared
 * DialogHolder. Avatar clicks and open requests from the view go to Dart as "onAvatarClick" and
 * "onOpenUni". A Dart "onResume" call reloads the gift data.
 */
package app.photo.holder

import android.content.Context
import android.content.Intent
import com.alvonix.lib_app.view.TalkView
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

class ImChatPlatformView(
    val context: Context,
    val messenger: BinaryMessenger,
    val viewId: Int,
    val params: Map<*, *>
) : PlatformView, MethodChannel.MethodCallHandler, HeldInstance {
    val channel: MethodChannel = MethodChannel(messenger, "IMChatView_$viewId")
    var talkView: TalkView = TalkView(context, null, 0, { userId ->
        channel.invokeMethod(
            "onAvatarClick",
            mapOf("userId" to userId)
        )
    }, { path ->
        channel.invokeMethod(
            "onOpenUni",
            mapOf("path" to path)
        )
    })

    init {
        // These casts throw if a key is missing or holds another type; only "message" may be null.
        val accid = params["accid"] as String
        val userId = params["userId"] as String
        val avatar = params["avatar"] as String
        val nickname = params["nickname"] as String
        val message = params["message"] as String?
        val isOpenSensitive = params["isOpenSensitive"] as Boolean
        talkView.bindTalkInfo(accid, userId, avatar, nickname, message, isOpenSensitive)
        channel.setMethodCallHandler(this)
        // Register this view as the currently shown chat view
        DialogHolder.dialog = this
    }

    override fun getView(): TalkView {
        return talkView
    }

    override fun dispose() {
        channel.setMethodCallHandler(null)
        // Sets the shared holder to null only when this view is still the one registered there.
        if (DialogHolder.dialog === this) {
            DialogHolder.dialog = null
        }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "onResume" -> {
                talkView.loadImGiftData()
                result.success(null)
            }

            "dispose" -> result.success(null)

            else -> {
                result.notImplemented()
            }
        }
    }

    /**
     * Passes every activity result straight to the TalkView's photo handling, without checking the
     * request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        talkView.onPhotoResult(requestCode, resultCode, data)
    }
}
