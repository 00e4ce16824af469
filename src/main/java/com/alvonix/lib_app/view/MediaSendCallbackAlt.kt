package com.alvonix.lib_app.view

import com.luck.picture.lib.entity.LocalMedia
import picker.MediaResultCallback
import java.util.ArrayList

internal class MediaSendCallbackAlt(private val talkView: TalkView) : MediaResultCallback<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        // A null or empty result sends nothing; otherwise each picked item is sent by its real
        // path, in list order.
        if (!result.isNullOrEmpty()) {
            for (item in result) {
                val path = item.realPath
                talkView.sendFilePath(path)
            }
        }
    }

    override fun onCancel() {
    }
}
