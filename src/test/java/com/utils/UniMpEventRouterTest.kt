/*
 * Checks the mini-program event router by dispatching each event name, with optional arguments,
 * and reading the single answer it gives. setUp makes a fresh activity the current one, which the
 * toast, device-info and navigateBack events act on. send runs the main looper after each
 * dispatch, so answers posted there are caught. Answers are compared with values put into the
 * key-value store beforehand, with the screen measurements, or with side effects such as a toast,
 * navigation callbacks or a finishing activity.
 */
package com.utils

import android.Manifest
import android.app.Activity
import android.os.Looper
import app.util.MmkvStore
import app.util.ScreenUtils
import com.example.lib_common.base.BaseApplication
import com.google.gson.Gson
import df.RoomNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UniMpEventRouterTest {
    private lateinit var activity: Activity
    private val answers = mutableMapOf<String, Any?>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BaseApplication.currentActivity = activity
    }

    /**
     * Removing the answer returns null for an event that never answers, and keeps one event's
     * answer from leaking into a later send of the same name.
     */
    private fun send(event: String, args: Map<String, Any?>? = null): Any? {
        UniMpEventRouter.companion.dispatch(event, args) { answers[event] = it }
        shadowOf(Looper.getMainLooper()).idle()
        return answers.remove(event)
    }

    /** The query events answer from the store and the screen; the commands act. */
    @Test
    fun eventsAnswerAsTheTableSays() {
        MmkvStore.put("token", "t1")
        MmkvStore.put("REFRESHTOKEN", "r1")
        MmkvStore.put("MBTISIGN", "INTJ")
        MmkvStore.put("ORDERNO", "o-9")
        MmkvStore.put("IsFlutter", true)
        assertEquals("{\"token\":\"t1\",\"refresh_token\":\"r1\"}", send("getToken"))
        assertEquals("INTJ", send("getMBTISign"))
        assertEquals("user", send("getFrom"))
        assertEquals("Android", send("getDevice"))
        assertEquals("o-9", send("getAIAnalysisOrderNumber"))
        // The order number is handed out once: the second read answers an empty string.
        assertEquals("", send("getAIAnalysisOrderNumber"))
        val info = Gson().fromJson(send("getDeviceInfo") as String, Map::class.java)
        assertEquals("Android", info["device"])
        assertEquals(ScreenUtils.getScreenWidth(activity).toDouble(), info["screenWidth"])
        assertEquals(ScreenUtils.getStatusBarHeight(activity).toDouble(), info["statusbarHeight"])
        assertEquals(null, send("toast", mapOf("text" to "saved")))
        assertEquals("saved", ShadowToast.getTextOfLatestToast())
        val went = mutableListOf<String>()
        RoomNavigation.homeCallback = { went.add("home") }
        RoomNavigation.loginCallback = { went.add("login") }
        send("navigateToHome")
        send("goLogin")
        assertEquals(listOf("home", "login"), went)
        send("navigateBack")
        assertTrue(activity.isFinishing)
    }

    /** Permission answers: "1" granted, "2" not granted (the camera answers as storage does), "0" unknown. */
    @Test
    fun permissionAnswers() {
        fun ask(name: String) = send("getPermissionSuccess", mapOf("permissionName" to name))
        assertEquals("2", ask("相机"))
        // Granting CAMERA turns the answer to the same question from "2" to "1".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        assertEquals("1", ask("相机"))
        assertEquals("0", ask("定位"))
    }
}
