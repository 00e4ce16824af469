package com.alvonix.wlheartspace.activity

import android.content.Intent
import android.net.Uri
import app.photo.holder.DialogHolder
import app.photo.holder.ImChatViewFactory
import app.photo.holder.ImTalkListViewFactory
import app.host.ActivityHolder
import app.util.AppConstants
import app.util.MmkvStore
import df.RoomNavigation
import flutter.FlutterHelper
import com.example.lib_common.base.BaseApplication
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import norvivia.FlutterNorviviaPlugin
import norvivia.NorviViaPlugin
import oaid.OaidHelper
import plugin.AppPlugin
import plugin.handleXhsCall
import plugin.onMethodCall
import unnamed.OAIDApi
import unnamed.Wakelock
import unnamed.WakelockPlusApi

/**
 * The launcher. It attaches the plugins to the engine, answers the app's calls on the
 * "NorviViaPlugin" channel and offers the values that the Dart side asks for at start.
 */
class MainActivity : FlutterFragmentActivity() {
    val appPlugin = AppPlugin()

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        ActivityHolder.setActivity(this)
        BaseApplication.currentActivity = this
        // NorviViaPlugin is Java: its Companion is reached as a value, not as a qualifier.
        val norviVia: NorviViaPlugin.Companion = NorviViaPlugin.Companion
        norviVia.configureWindow(this, flutterEngine)
        // The Flutter side is the host: the mini-program's goLogin/navigateToHome and a refused token lead there
        MmkvStore.put(AppConstants.isFlutterKey, true)
        RoomNavigation.homeCallback = { NorviViaPlugin.invokeMethod("MainPage", "navigateToHome") }
        RoomNavigation.loginCallback = { NorviViaPlugin.invokeMethod("MainPage", "goLogin") }
        FlutterHelper.setCallback { NorviViaPlugin.invokeMethod("MainPage", "goLogin") }
        flutterEngine.platformViewsController.registry.registerViewFactory("IMChatView", ImChatViewFactory())
        flutterEngine.platformViewsController.registry.registerViewFactory("IMTalkListView", ImTalkListViewFactory())
        flutterEngine.plugins.add(NorviViaPlugin())
        flutterEngine.plugins.add(FlutterNorviviaPlugin())
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        // Takes the channel over from the plugin's own handler, which answers notImplemented.
        MethodChannel(messenger, "NorviViaPlugin").setMethodCallHandler { call, result ->
            onAppCall(flutterEngine, call, result)
        }
        WakelockPlusApi.setUp(messenger, Wakelock(this))
        OAIDApi.setUp(messenger, object : OAIDApi {
            override fun getOAID(result: (Result<String>) -> Unit) =
                result(runCatching { OaidHelper.getOaid(this@MainActivity) })
        })
    }

    /** The chat view's camera result (request 1001) goes on to the view that asked for it. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        DialogHolder.dialog?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Other screens take it while they show; the launcher takes it back when it shows again.
        BaseApplication.currentActivity = this
    }

    /** A call without arguments (Dart's null) reaches the handlers as an empty map; calls whose arguments are not a
     *  map, and calls that no handler takes, answer notImplemented. */
    private fun onAppCall(flutterEngine: FlutterEngine, call: MethodCall, result: MethodChannel.Result) {
        val arguments = call.arguments ?: emptyMap<String, Any?>()
        if (arguments !is Map<*, *> || !handleAppCall(flutterEngine, call.method, arguments, result)) {
            result.notImplemented()
        }
    }

    /** The app's handlers (plugin/FlutterAppPlugin.kt, plugin/XhsPlugin.kt); false when neither takes the method. */
    private fun handleAppCall(flutterEngine: FlutterEngine, method: String, arguments: Map<*, *>, result: MethodChannel.Result): Boolean =
        appPlugin.onMethodCall(this, flutterEngine, method, arguments, result) ||
            appPlugin.handleXhsCall(this, flutterEngine, method, arguments, result)

    /** The query parameters of the link that opened the app, or null when no link did. */
    fun getShareParams(): Map<String, String?>? =
        intent.data?.let { uri -> uri.queryParameterNames.associateWith { uri.getQueryParameter(it) } }

    /**
     * The push extras (JSON) of a notification click: the push intent's URI carries them
     * percent-encoded twice, and parsing the URI into the intent removed one encoding.
     */
    fun getJalnodexExtras(): String? = intent.getStringExtra("JALNODEX_EXTRAS")?.let { Uri.decode(it) }
}
