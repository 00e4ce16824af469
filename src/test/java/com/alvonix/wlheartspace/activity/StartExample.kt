package com.alvonix.wlheartspace.activity

import android.os.Looper
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import norvivia.NorviViaPlugin
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.alvonix.lib_app.talk.bean.FromTalkBean
import com.alvonix.lib_app.talk.bean.TalkIMEnums
import com.alvonix.lib_app.talk.bean.TalkMessageBean
import com.alvonix.lib_app.talk.bean.ToTalkBean
import com.google.gson.Gson
import com.privibex.utils.YIMSingleService
import imserver.ImServer
import servers.ApiServer
import servers.OssServer
import servers.PushServer
import servers.UniMpPackageServer
import java.io.File
import java.net.ServerSocket

/**
 * The start (README): launches MainActivity and plays the Dart side. Each line of the file that
 * -Dexample.lines names, `CHANNEL METHOD {json args}`, `view VIEWTYPE {json params}` or
 * `dev.flutter.pigeon.… [json arguments]`, is sent
 * through the engine's messenger; each reply and each call that the native side makes to Dart is
 * printed. Skipped when example.lines is not set.
 *
 * It first starts the stand-in servers of stubs/ on loopback (REST API, OSS, IM, push, mini-program
 * packages) and puts their addresses and a fresh token pair in place of ${api}, ${oss}, ${im},
 * ${push}, ${token} and ${refresh} in the lines. The IM server knows the users alice/token-a and
 * bob/token-b; `im FROM TO text` has FROM send TO a text message, as the app writes one.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    private val waitMs = System.getProperty("example.wait", "1000").toLong()

    @Test
    fun start() {
        val lines = System.getProperty("example.lines")
        assumeTrue(lines != null)
        val api = ApiServer.start(0)
        val oss = OssServer.start(0).also { api.linkOss(it) }
        val im = ImServer(ServerSocket(0).use { it.localPort }).start()
        im.oss = oss
        api.linkIm(im)
        listOf("alice" to "token-a", "bob" to "token-b").forEach { (user, token) -> im.addUser(user, token) }
        val push = PushServer.start(0)
        UniMpPackageServer.start(0).linkTo(api)
        val (token, refresh) = api.issueTokens("alice")
        val settings = mapOf("api" to api.url(), "oss" to oss.url(), "im" to "http://127.0.0.1:${im.port}",
            "push" to push.url(), "token" to token, "refresh" to refresh)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Robolectric.buildService(YIMSingleService::class.java).create()
        val engine = NorviViaPlugin.flutterEngine
        val dart = engine.dartExecutor.dartSide
        listen(dart, "MainPage")
        var viewId = 0
        for (given in File(lines!!).readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            val line = settings.entries.fold(given) { text, (key, value) -> text.replace("\${$key}", value) }
            println("> $line")
            val parts = line.split(Regex("\\s+"), 3)
            if (parts[0] == "im") {
                val (from, to) = parts[1] to parts[2].substringBefore(' ')
                im.sendText(from, to, Gson().toJson(TalkMessageBean(parts[2].substringAfter(' '), TalkIMEnums.Text,
                    FromTalkBean(from, from, "", from), ToTalkBean(to, to, "", to))))
                idle(waitMs) { false }
                continue
            }
            val args = parts.getOrNull(2)?.let { fromJson(JSONTokener(it).nextValue()) }
            if (parts[0] == "view") {
                val id = viewId++
                listen(dart, "${parts[1]}_$id")
                val params = StandardMessageCodec.INSTANCE.encodeMessage(args)?.array()
                send(dart, "flutter/platform_views", "create", mapOf("id" to id, "viewType" to parts[1], "params" to params))
                engine.platformViewsController.getPlatformViewById(id)?.let { println("  view $id: ${it.javaClass.name}") }
            } else if (parts[0].startsWith("dev.flutter.pigeon.")) {
                // A pigeon API: the rest of the line is the message (the list of arguments).
                val message = line.substringAfter(' ', "").takeIf { it.isNotBlank() }?.let { fromJson(JSONTokener(it).nextValue()) }
                var reply: Any? = "no reply"
                BasicMessageChannel(dart, parts[0], StandardMessageCodec.INSTANCE).send(message) { reply = it }
                idle(waitMs) { reply != "no reply" }
                println("< ${show(reply)}")
            } else {
                send(dart, parts[0], parts[1], args)
            }
        }
        idle(waitMs) { false }
    }

    private fun send(dart: BinaryMessenger, channel: String, method: String, args: Any?) {
        var reply: String? = null
        MethodChannel(dart, channel).invokeMethod(method, args, object : MethodChannel.Result {
            override fun success(result: Any?) { reply = "success ${show(result)}" }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                reply = "error $errorCode: $errorMessage"
            }
            override fun notImplemented() { reply = "notImplemented" }
        })
        idle(waitMs) { reply != null }
        println("< ${reply ?: "no reply"}")
    }

    /** Dart's handler of a channel: prints each native call and answers it with null. */
    private fun listen(dart: BinaryMessenger, channel: String) {
        MethodChannel(dart, channel).setMethodCallHandler { call, result ->
            println("<< $channel.${call.method} ${show(call.arguments)}")
            result.success(null)
        }
    }

    /** Runs the main looper's tasks (replies that come from other threads are posted there). */
    private fun idle(ms: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done() || System.currentTimeMillis() > end) return
            Thread.sleep(20)
        }
    }

    private fun fromJson(value: Any?): Any? = when (value) {
        JSONObject.NULL -> null
        is JSONObject -> value.keys().asSequence().associateWith { fromJson(value.get(it)) }
        is JSONArray -> (0 until value.length()).map { fromJson(value.get(it)) }
        else -> value
    }

    private fun show(value: Any?): String = when (value) {
        null -> "null"
        is String -> JSONObject.quote(value)
        is Map<*, *> -> JSONObject(value).toString()
        is List<*> -> JSONArray(value).toString()
        else -> value.toString()
    }
}
