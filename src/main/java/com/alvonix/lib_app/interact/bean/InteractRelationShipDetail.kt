/*
 * Describes one related user as a NetData; eachWatch, isCounselor and isOnline are var, so they
 * can change after construction.
 */
package com.alvonix.lib_app.interact.bean

import com.example.lib_common.net.NetData

data class InteractRelationShipDetail(
    val nickname:String,
    val gender:String,
    val avatar:String,
    val constellationId: String?,
    val userId:String,
    val levelName:String?,
    var eachWatch:Boolean,
    var isCounselor:Boolean,
    var isOnline:Boolean? = false
):NetData()
