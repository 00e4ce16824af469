package oaid

import android.content.Context
import android.provider.Settings

/**
 * The device id sent as header channelDeviceId. No OAID provider (MSA) is bundled, so it is the
 * device's ANDROID_ID; "" when the device gives none.
 */
object OaidHelper {
    @Volatile
    private var oaid: String? = null

    @JvmStatic
    fun init(context: Context) {
        if (oaid == null) oaid = read(context)
    }

    @JvmStatic
    fun getOaid(context: Context): String = oaid ?: read(context).also { oaid = it }

    private fun read(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
