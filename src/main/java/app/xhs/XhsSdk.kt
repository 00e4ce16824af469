package app.xhs

import android.app.Activity
import android.content.Context
import com.lorvodex.xhssharesdk.core.XhsShareSdk
import com.lorvodex.xhssharesdk.model.sharedata.XhsNote

/** Xiaohongshu share for Dart (init_xhs, share_url_xhs): a link shared as a note's text. */
object XhsSdk {
    private var context: Context? = null

    fun init(activity: Activity, appKey: String) {
        context = activity.applicationContext
        XhsShareSdk.registerApp(context, appKey)
    }

    fun shareUrl(title: String, des: String, url: String) {
        val note = XhsNote()
        note.title = title
        note.content = "$des\n$url"
        XhsShareSdk.shareNote(context, note)
    }
}
