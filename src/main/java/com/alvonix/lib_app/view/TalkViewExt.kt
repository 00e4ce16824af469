package com.alvonix.lib_app.view

import com.privibex.model.YIMPushOption_Config_Ios

// The property name that TalkView's push options set; the IM model holds it as isSandbox.
var YIMPushOption_Config_Ios.sandbox: Boolean?
    get() = isSandbox
    set(value) { setSandbox(value) }
