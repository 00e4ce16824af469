/*
 * Receives the media the user picked and inserts each item's realPath as a local image message, in
 * the order they were picked. A null or empty result, or a cancel, inserts nothing.
 */
package com.alvonix.lib_app.view

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.ArrayList

internal class MediaSendCallback(private val talkView: TalkView) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        if (!result.isNullOrEmpty()) {
            for (item in result) {
                val path = item.realPath
                talkView.insertLocalImageMessage(path, null)
            }
        }
    }

    override fun onCancel() {
    }
}
