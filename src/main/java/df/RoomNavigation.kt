package df

/** Where the mini-program's navigateToHome and goLogin lead: set by the host screen. */
object RoomNavigation {
    @JvmStatic
    var homeCallback: (() -> Unit)? = null

    @JvmStatic
    var loginCallback: (() -> Unit)? = null
}
