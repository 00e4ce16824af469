package com.alvonix.lib_app.person

/**
 * What runs after AddArchiveActivity, opened in guide mode (extra GUIDEARCHIVE), has added the archive.
 */
object GuideCallbackHolder {
    var callback: (() -> Unit)? = null
}
