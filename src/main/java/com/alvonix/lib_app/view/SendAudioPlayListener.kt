/*
 * Mirrors the receive listener for sent voice messages, tracking one clip at a fixed adapter
 * position and logging each player callback. When playback ends or fails it stops
 * talkView.sendGif, resets that row's ivSoundSend image to the idle send icon, and sets
 * talkView.oldSoundSendPosition back to -1 only while it still points at this row. The playing-row
 * marker lives on talkView and is shared with whichever listener is active.
 */
package com.alvonix.lib_app.view

import android.widget.ImageView
import app.util.AppLogger
import audio.AudioPlayer
import com.alvonix.lib_app.R

internal class SendAudioPlayListener(private val talkView: TalkView, private val position: Int) :
    AudioPlayer.OnPlayListener {
    override fun onPrepared() {
        AppLogger.instance.logDebugWithTag(
            "xxxxxx",
            "onPrepared"
        )
    }

    override fun onBufferingUpdate(percent: Int) {
        AppLogger.instance.logDebugWithTag(
            "xxxxxx",
            "onBufferingUpdate"
        )
    }

    override fun onSeekComplete() {
        AppLogger.instance.logDebugWithTag(
            "xxxxxx",
            "onSeekComplete"
        )
    }

    /**
     * The shared animation is stopped before the row's icon is swapped back to the static send
     * image.
     */
    override fun onCompletion() {
        AppLogger.instance.logDebugWithTag(
            "xxxxxx",
            "onCompletion"
        )
        talkView.sendGif?.stop()
        // When the adapter returns no ImageView for this position, the cast yields null and the
        // icon reset is skipped.
        val animatedImageView =
            talkView.talkAdapter.getViewByPosition(
                position,
                R.id.ivSoundSend
            ) as? ImageView
        animatedImageView?.setImageResource(R.mipmap.icon_im_audio_send)
        // The reset happens only when the marker matches, so a clip started later on another row
        // keeps its marker; for example, this listener at 2 with the marker at 5 leaves the marker
        // at 5.
        if (talkView.oldSoundSendPosition == position) {
            talkView.oldSoundSendPosition = -1
        }
    }

    /**
     * A playback error resets the row exactly as completion does, so the row does not stay marked
     * as playing.
     */
    override fun onError() {
        AppLogger.instance.logDebugWithTag(
            "xxxxxx",
            "onError"
        )
        talkView.sendGif?.stop()
        val animatedImageView =
            talkView.talkAdapter.getViewByPosition(
                position,
                R.id.ivSoundSend
            ) as? ImageView
        animatedImageView?.setImageResource(R.mipmap.icon_im_audio_send)
        if (talkView.oldSoundSendPosition == position) {
            talkView.oldSoundSendPosition = -1
        }
    }

    override fun onPreparing() {
        AppLogger.instance.logDebugWithTag(
            "xxxxxx",
            "onPreparing"
        )
    }
}
