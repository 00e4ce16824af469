/*
 * Drives two share paths under Robolectric and reads back what the share libraries recorded. Each
 * test first registers the target app's package with the shadow package manager through install,
 * so the share code sees that app as present. The first path goes through the mini-program event
 * router; the second goes through the XhsSdk facade.
 */
package com.utils

import android.app.Activity
import android.content.pm.PackageInfo
import android.os.Looper
import app.xhs.XhsSdk
import com.example.lib_common.base.BaseApplication
import com.lorvodex.xhssharesdk.core.XhsShareSdk
import com.umeng.socialize.UMShareAPI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    /**
     * Adds a bare PackageInfo with only the package name set; nothing else about the app is faked.
     */
    private fun install(pkg: String) =
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = pkg })

    /** The mini-program's share type 2 hands the download link to WeChat; the listener hears the result. */
    @Test
    fun shareToWeChat() {
        BaseApplication.currentActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        install("com.tencent.mm")
        // The share, the recorded link and the result log are all checked without idling the main
        // looper, so this path has to complete synchronously inside dispatch.
        UniMpEventRouter.companion.dispatch("share", mapOf("type" to "2", "url" to "https://example.test/dl")) {}
        val shared = UMShareAPI.get(RuntimeEnvironment.getApplication()).lastShare
        assertEquals("https://example.test/dl", shared.toUrl())
        assertEquals("心灵宇宙-下载", shared.title)
        assertEquals("onResultonResultonResultonResult====weixin", ShadowLog.getLogsForTag("xxxxxxx").last().msg)
    }

    /** Dart's init_xhs and share_url_xhs share the link as a Xiaohongshu note. */
    @Test
    fun shareUrlToXiaohongshu() {
        install(XhsShareSdk.XHS_PACKAGE)
        XhsSdk.init(Robolectric.buildActivity(Activity::class.java).setup().get(), "xhs-key")
        XhsSdk.shareUrl("Title", "About", "https://example.test/p")
        // Runs the tasks posted to the main looper; the note is read only after this.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Title", XhsShareSdk.lastNote.title)
        assertEquals("About\nhttps://example.test/p", XhsShareSdk.lastNote.content)
    }
}
