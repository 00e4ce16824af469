/*
 * Wraps a nullable message-list result so that its handling runs later through _YIMSDK.utils.post,
 * together with the single-message callback.
 */
package com.privibex.manager

import com.privibex.model.YIMMessage
import com.privibex.model._YIMSDK

internal class QueryLocalMessageByID2(
    private val callback: (message: YIMMessage?) -> Unit
): (List<YIMMessage>?) -> Unit {

    override fun invoke(results: List<YIMMessage>?) {
        _YIMSDK.utils.post {
            QueryLocalMessageByID2_1(callback, results).invoke()
        }
    }
}
