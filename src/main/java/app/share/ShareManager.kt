package app.share

import android.app.Application
import android.content.Context
import com.umeng.commonsdk.UMConfigure

/** Umeng's start-up: pre-init at once, init (share and push) after the user's consent. */
object ShareManager {
    fun setLogEnabled(enabled: Boolean) {
        UMConfigure.setLogEnabled(enabled)
    }

    fun preInit(context: Context, appKey: String) {
        UMConfigure.preInit(context, appKey, null)
    }

    fun init(app: Application, appKey: String, pushSecret: String, channel: String) {
        UMConfigure.init(app, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, pushSecret)
    }
}
