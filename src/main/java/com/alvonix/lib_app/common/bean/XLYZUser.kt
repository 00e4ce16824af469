package com.alvonix.lib_app.common.bean

/**
 * The logged-in user as the Dart side sends it ("refreshUser"), kept as JSON under "USERINFO";
 * outgoing chat messages carry its id, avatar and nickname.
 */
data class XLYZUser(
    var id: String? = null,
    var nickname: String? = null,
    var avatar: String? = null
)
