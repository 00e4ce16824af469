/*
 * Holds a non-null list of InteractDetailLikeBean entries as a NetData subclass.
 */
package com.alvonix.lib_app.interact.bean

import com.example.lib_common.net.NetData
import java.util.ArrayList

data class InteractLikeBean(
    val list:ArrayList<InteractDetailLikeBean>
):NetData()
