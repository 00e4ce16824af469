/*
 * Holds the settings JalnoDex.init takes: the app key, the server address, the debug flag and one
 * optional key set per push vendor, each with nullable ids and keys.
 */
package com.jalnodex.model

/**
 * What JalnoDex registers: the push server's address and each vendor's keys (null = not used).
 */
class JalnoDexOption(
    val appKey: String,
    val server: String?,
    val debug: Boolean,
    val xiaomi: JalnoDexOption_XIAOMI?,
    val huawei: JalnoDexOption_HUAWEI?,
    val honor: JalnoDexOption_HONOR?,
    val oppo: JalnoDexOption_OPPO?,
    val vivo: JalnoDexOption_VIVO?,
    val meizu: JalnoDexOption_MEIZU?,
)

/**
 * Field names differ in case and form from class to class (APP_ID, app_id, appId), so each must be
 * used as it stands.
 */
class JalnoDexOption_XIAOMI(val APP_ID: String?, val APP_KEY: String?)

class JalnoDexOption_HUAWEI(val APP_ID: String?)

class JalnoDexOption_HONOR(val app_id: String?)

class JalnoDexOption_OPPO(val appKey: String?, val appSecret: String?)

class JalnoDexOption_VIVO(val app_id: String?, val api_key: String?)

class JalnoDexOption_MEIZU(val appId: String?, val appKey: String?)
