package flutter

/**
 * The way back to the Flutter side's login when a token can't be refreshed (BaseViewModel, code 601).
 * The Flutter host sets it; while it is unset, callback() is null and nothing happens.
 */
object FlutterHelper {
    private var loginCallback: (() -> Unit)? = null

    @JvmStatic
    fun callback(): (() -> Unit)? = loginCallback

    @JvmStatic
    fun setCallback(callback: (() -> Unit)?) {
        loginCallback = callback
    }
}
