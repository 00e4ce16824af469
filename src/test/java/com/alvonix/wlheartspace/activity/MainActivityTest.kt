/*
 * Holds the call, awaitAnswer and waitFor helpers that ChatViewTest also uses, and tests that
 * MainActivity sets up its Flutter plugins. send invokes a method from the engine's Dart side, so
 * it reaches the handler the app registered natively, and records the reply in an Answer. call
 * reads that reply at once, while awaitAnswer idles the main looper through waitFor until it
 * arrives. Each test builds MainActivity first. The tests check plugin replies, the activity
 * holders, and native calls reaching a handler registered on the Dart side.
 */
package com.alvonix.wlheartspace.activity

import android.os.Build
import android.os.Looper
import app.host.ActivityHolder
import com.alvonix.lib_app.MyApplication
import com.example.lib_common.base.BaseApplication
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import norvivia.NorviViaPlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What a Dart-side MethodChannel call has answered so far: the value, or "error <code>" / "notImplemented" (failed). */
private class Answer {
    /**
     * Set last by send's answer, after value and failed, so a reader that sees it true also sees
     * the reply.
     */
    var answered = false
    var failed = false
    var value: Any? = null
}

/**
 * Sends right away and returns the Answer, which the reply fills in whenever it comes.
 */
private fun BinaryMessenger.send(channel: String, method: String, arguments: Any?) = Answer().also { answer ->
    fun answer(value: Any?, failed: Boolean) { answer.value = value; answer.failed = failed; answer.answered = true }
    MethodChannel(this, channel).invokeMethod(method, arguments, object : MethodChannel.Result {
        override fun success(result: Any?) = answer(result, false)
        // Keeps only the error code, as "error <code>". The message and details are dropped.
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = answer("error $errorCode", true)
        override fun notImplemented() = answer("notImplemented", true)
    })
}

/** What a Dart-side MethodChannel call answers at once: "success <value>", "error <code>", "notImplemented" or null (no answer yet). */
fun BinaryMessenger.call(channel: String, method: String, arguments: Any? = null): String? =
    send(channel, method, arguments).let { if (!it.answered) null else if (it.failed) it.value as String else "success ${it.value}" }

/** The value that a Dart-side call answers later ("error <code>" or "notImplemented" when it fails), waited for as waitFor does. */
fun BinaryMessenger.awaitAnswer(channel: String, method: String, arguments: Any? = null): Any? =
    send(channel, method, arguments).also { answer -> waitFor("$channel.$method") { answer.answered } }.value

/** Runs the main looper until done() holds, for up to 15 s of real time (servers answer on their own threads). */
fun waitFor(what: String, done: () -> Boolean) {
    // The deadline is in wall-clock time, because the servers answer on their own threads, outside
    // the looper.
    val end = System.currentTimeMillis() + 15_000
    while (!done()) {
        // Fails with an IllegalStateException naming what it waited for.
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        // Runs main-thread work that is due, including replies the server threads posted.
        shadowOf(Looper.getMainLooper()).idle()
        // Gives those threads time to post before the next check.
        Thread.sleep(20)
    }
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity
    private lateinit var dart: BinaryMessenger

    @Before
    fun launch() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The Dart side of the engine that MainActivity set up.
        dart = NorviViaPlugin.flutterEngine.dartExecutor.dartSide
    }

    @Test
    fun launcherAttachesThePlugins() {
        // The plugin answers with the release of the SDK that Robolectric runs.
        assertEquals("success Android ${Build.VERSION.RELEASE}", dart.call("flutter_norvivia", "getPlatformVersion"))
        // Unknown methods answer notImplemented on both plugin channels.
        assertEquals("notImplemented", dart.call("flutter_norvivia", "noSuchMethod"))
        assertEquals("notImplemented", dart.call("NorviViaPlugin", "noSuchMethod"))
        // The launched activity must be registered as current in both holders, and its application
        // must be MyApplication.
        assertTrue(activity.application is MyApplication)
        assertSame(activity, ActivityHolder.getActivity())
        assertSame(activity, BaseApplication.currentActivity)
    }

    @Test
    fun nativeCallsReachTheDartSide() {
        val calls = mutableListOf<String>()
        // The handler stands in for Dart's MainPage. It records each call and replies "seen".
        MethodChannel(dart, "MainPage").setMethodCallHandler { call, result ->
            calls += "${call.method} ${call.arguments}"
            result.success("seen")
        }
        // With no arguments given, the call arrives with null arguments.
        NorviViaPlugin.invokeMethod("MainPage", "onYIMLogin")
        NorviViaPlugin.invokeMethod("MainPage", "onShowYIMNotice", hashMapOf("title" to "Ann"))
        var reply: Any? = null
        val norviVia: NorviViaPlugin.Companion = NorviViaPlugin.Companion
        // The callback gets the handler's success value, "seen".
        norviVia.invokeMethodOnUiThread("MainPage", "onYIMConversationUpdate", null) { reply = it }
        // All three calls arrive at once, in the order they were made.
        assertEquals(listOf("onYIMLogin null", "onShowYIMNotice {title=Ann}", "onYIMConversationUpdate null"), calls)
        assertEquals("seen", reply)
    }
}
