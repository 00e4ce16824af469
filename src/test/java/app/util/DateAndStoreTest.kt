/*
 * Robolectric tests, run under BaseApplication, of the date helpers' lunar and minute formatting
 * and of the MmkvStore key-value store. They include a user record written as JSON and read back
 * through UserSessionStore.
 */
package app.util

import com.example.lib_common.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DateAndStoreTest {
    // the solar date's lunar text, and the picked date's text
    @Test
    fun lunarTextAndMinuteText() {
        val date = DateUtils.parseDateTimeMinute("2024-02-10 08:30")
        // 2024-02-10 is the first day of the 2024 lunar year, so the lunar text reads 正月初一, with
        // the time appended in 时 and 分.
        assertEquals("2024年正月初一 08时30分", DateUtils.toLunarDateString(date))
        assertEquals("2024-02-10 08:30", DateUtils.ymd(date))
    }

    // the key-value store in the forms its callers use
    @Test
    fun storeRoundTrip() {
        MmkvStore.put("ENV_MODE", 2)
        MmkvStore.put("IsFlutter", true)
        // The user record is stored as JSON text under USERINFO and is expected to come back
        // parsed, with nickname Ann.
        MmkvStore.instance.put("USERINFO", """{"id":"7","nickname":"Ann","avatar":"a.png"}""")
        assertEquals(2, MmkvStore.getIntOr("ENV_MODE", 0))
        assertEquals(true, MmkvStore.getBooleanOrFalse("IsFlutter", false))
        assertEquals("Ann", app.core.UserSessionStore.instance.getUser()?.nickname)
        MmkvStore.remove("USERINFO")
        // After removal the two getters differ: getStringOrNull gives null while getString gives
        // an empty string.
        assertNull(MmkvStore.getStringOrNull("USERINFO"))
        assertEquals("", MmkvStore.getString("USERINFO"))
    }
}
