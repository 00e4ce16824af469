/*
 * Starts MainActivity under Robolectric and calls initUMeng twice through the Dart side of the
 * NorviViaPlugin engine. The first call must store the device ID as OAID and set the consent flag,
 * and Umeng must report itself initialised. The second call must leave the stored OAID alone.
 */
package com.alvonix.lib_app

import android.provider.Settings
import app.util.MmkvStore
import com.alvonix.wlheartspace.activity.MainActivity
import com.alvonix.wlheartspace.activity.call
import com.alvonix.wlheartspace.activity.waitFor
import com.umeng.commonsdk.UMConfigure
import norvivia.NorviViaPlugin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {
    /**
     * The Dart side's initUMeng stores the OAID and the consent and Umeng reports itself
     * initialised; a second call does nothing.
     */
    @Test
    fun initUmengRunsOnce() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = NorviViaPlugin.flutterEngine.dartExecutor.dartSide
        // The ANDROID_ID set here is what the first call is expected to store as OAID.
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val args = mapOf("androidAppkey" to "umeng-key", "pushKey" to "push-secret", "channel" to "official")
        dart.call("NorviViaPlugin", "initUMeng", args)
        assertEquals("a1b2c3", MmkvStore.getString("OAID"))
        // Polled rather than asserted at once, because these may only become true after call
        // returns.
        waitFor("Umeng's init") { MmkvStore.getString("Agree_Privace") == "true" && UMConfigure.getInitStatus() }
        // Overwriting OAID makes a repeat run visible: had the second call run again, it would
        // have written a1b2c3 back.
        MmkvStore.put("OAID", "kept")
        dart.call("NorviViaPlugin", "initUMeng", args)
        assertEquals("kept", MmkvStore.getString("OAID"))
    }
}
