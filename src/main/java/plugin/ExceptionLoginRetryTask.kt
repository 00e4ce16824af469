/*
 * TimerTask that loginImAccount schedules after an Exception result; it retries the login with the
 * same accid and token.
 */
package plugin

import java.util.TimerTask

internal class ExceptionLoginRetryTask(private val accid: String, private val token: String) :
    TimerTask() {
    override fun run() {
        loginImAccount(accid,token)
    }
}
