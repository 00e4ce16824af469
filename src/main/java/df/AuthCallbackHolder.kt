package df

/** Receives the code of a WeChat sign-in (SendAuth) answered to WXEntryActivity. */
object AuthCallbackHolder {
    @JvmStatic
    var callback: ((String) -> Unit)? = null
}
