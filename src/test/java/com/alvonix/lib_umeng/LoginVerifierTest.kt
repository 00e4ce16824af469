/*
 * Requests a one-key login token from a plain activity and idles the main looper so that posted
 * callbacks run. It closes the login page, then checks for exactly one answer, with code 600007
 * and an empty token.
 */
package com.alvonix.lib_umeng

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class LoginVerifierTest {
    /** With no SIM the one-key login answers once, with the service's code and no token. */
    @Test
    fun oneKeyLoginAnswersNoSimCode() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = mutableListOf<Pair<String, String?>>()
        LoginVerifier.requestLoginToken(activity) { code, token -> answers.add(code to token) }
        // Callbacks posted to the main thread run here, before the page is closed.
        shadowOf(Looper.getMainLooper()).idle()
        LoginVerifier.dismissLoginPage()
        assertEquals(listOf("600007" to ""), answers)
    }
}
