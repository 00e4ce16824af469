package com.alvonix.lib_app.utils

/**
 * Object key prefixes of the OSS uploads; PlaceholderConfig.placeholder is replaced by the upload's date
 * (yyyy-MM-dd).
 */
enum class OssNameEnum(val string: String) {
    IMAGEVIEW("app/image/#@replace@#/"),
    AUDIO("app/audio/#@replace@#/")
}
