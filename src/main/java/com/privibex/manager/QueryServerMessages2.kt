/*
 * Receives the raw server response and uses _YIMSDK.utils.post to send success to
 * QueryServerMessages2_2 for parsing and failure to QueryServerMessages2_1, which reports false.
 */
package com.privibex.manager

import com.privibex.model.YIMMessage
import com.privibex.model._YIMSDK

internal class QueryServerMessages2(
    private val callback: (result: Boolean, messages: List<YIMMessage>?) -> Unit
): (Boolean, Map<*, *>?, Int, String) -> Unit {

    /**
     * code and msg are not passed on, so only result and the response map decide what the callback
     * gets.
     */
    override fun invoke(result: Boolean, results: Map<*, *>?, code: Int, msg: String) {
        if (result) {
            _YIMSDK.utils.post {
                QueryServerMessages2_2(callback, results).invoke()
            }
        } else {
            _YIMSDK.utils.post {
                QueryServerMessages2_1(callback).invoke()
            }
        }
    }
}
