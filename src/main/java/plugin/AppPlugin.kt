package plugin

/** The receiver of the app channel's handlers (onMethodCall, handleXhsCall); MainActivity owns one. */
class AppPlugin
