package fn

/** The code of a WeChat sign-in (SendAuth), posted on EventBus by WXEntryActivity. */
class AuthCodeEvent(val code: String)
