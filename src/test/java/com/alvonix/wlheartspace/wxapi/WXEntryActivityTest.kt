/*
 * Checks under Robolectric how WXEntryActivity handles what WeChat hands back. A merchant-transfer
 * response passed to onResp must reach the callback held on WeChatTransfer exactly once, after
 * which the callback is cleared and the activity finishes. A cancelled activity result that
 * carries no Intent must be taken without throwing.
 */
package com.alvonix.wlheartspace.wxapi

import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pay.wechat.WeChatTransfer

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    /** WeChat's answer to a merchant transfer reaches the reply waiting in WeChatTransfer. */
    @Test
    fun weChatAnswerReachesTheWaitingReply() {
        val replies = mutableListOf<String>()
        // The callback is set on WeChatTransfer before the activity exists, because the activity
        // finds it there; the list records every call so the assertion can demand exactly one.
        WeChatTransfer.callback = object : WeChatTransfer.Callback {
            override fun onSuccess(result: String?) { replies.add("ok $result") }
            override fun onError(errCode: Int, errStr: String?) { replies.add("$errCode $errStr") }
        }
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // onResp is called directly with a response built by hand: the businessType marks it as a
        // transfer, and errCode 0 with extMsg "transfer-1" must arrive as onSuccess("transfer-1").
        activity.onResp(WXOpenBusinessView.Resp().apply {
            businessType = WeChatTransfer.BUSINESS_TYPE
            errCode = 0
            extMsg = "transfer-1"
        })
        assertEquals(listOf("ok transfer-1"), replies)
        assertNull(WeChatTransfer.callback)
        assertTrue(activity.isFinishing)
    }

    /** A share or login cancelled in WeChat comes back without data. */
    @Test
    fun aResultWithoutDataIsTakenWithoutACrash() {
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // onActivityResult is protected on Activity, so it is reached by reflection, and
        // Method.invoke dispatches to WXEntryActivity's override; the test passes if no exception
        // escapes with the null Intent.
        android.app.Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, android.content.Intent::class.java)
            .apply { isAccessible = true }
            .invoke(activity, 10103, android.app.Activity.RESULT_CANCELED, null)
    }
}
