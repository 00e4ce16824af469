/*
 * Holds InteractDetailBean entries plus comment, like and follow counts as nullable strings.
 */
package com.alvonix.lib_app.interact.bean

import com.example.lib_common.net.NetData
import java.util.ArrayList

data class InteractHomeBean(
    val list: ArrayList<InteractDetailBean>,
    val commentCount: String?,
    val likeCount: String?,
    val followCount: String?
) : NetData() {

}
