package app.photo.holder

import android.content.Intent

/**
 * What DialogHolder holds: the chat view shown now, to which the host activity forwards the
 * results of the activities it started (the camera, request code 1001).
 */
interface HeldInstance {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
