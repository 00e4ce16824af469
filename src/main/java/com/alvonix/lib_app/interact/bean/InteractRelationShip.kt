/*
 * Pairs a nullable list of InteractRelationShipDetail entries with a count held as a String, not a
 * number.
 */
package com.alvonix.lib_app.interact.bean

import com.example.lib_common.net.NetData
import java.util.ArrayList

data class InteractRelationShip(
    val list:ArrayList<InteractRelationShipDetail>?,
    val count:String
):NetData()
