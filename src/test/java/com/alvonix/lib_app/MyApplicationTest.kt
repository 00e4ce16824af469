package com.alvonix.lib_app

import android.provider.Settings
import app.util.MmkvStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {
    /** J12 and its rule: initUMeng stores the OAID and the consent once; a second call does nothing. */
    @Test
    fun initUmengRunsOnce() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        app.initUmeng("umeng-key", "push-secret", "official")
        assertEquals("a1b2c3", MmkvStore.getString("OAID"))
        val end = System.currentTimeMillis() + 10000
        while (MmkvStore.getString("Agree_Privace") != "true") {
            check(System.currentTimeMillis() < end) { "Umeng init did not finish" }
            Thread.sleep(20)
        }
        MmkvStore.put("OAID", "kept")
        app.initUmeng("umeng-key", "push-secret", "official")
        assertEquals("kept", MmkvStore.getString("OAID"))
    }
}
