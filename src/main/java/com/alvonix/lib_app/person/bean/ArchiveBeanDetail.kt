/*
 * Holds one person's archive record as plain string fields. Only the var fields (gender, birthday,
 * avatar, nickname, relationship and both place names) can be changed after creation; ids,
 * coordinates, time zones and audit fields stay fixed. Being Serializable, it can go through Java
 * serialization.
 */
package com.alvonix.lib_app.person.bean

import com.example.lib_common.net.NetData
import java.io.Serializable

data class ArchiveBeanDetail(
    val id: String,
    var gender: String,
    var birthday: String,
    val constellation: String,// 星座
    val constellationId: String,
    var avatar: String,
    var nickname: String,
    val birthPlaceCoordinates: String,
    val currentPlaceCoordinates: String,//当前地坐标
    val zodiac: String,
    var relationship: String,
    val userId: String,
    var birthPlaceName: String,// 地名
    var currentPlaceName: String,
    val birthTimeZone: String,
    val currentTimeZone: String,
    val createBy: String,
    val updateBy: String,
    val createTime: String,
    val updateTime: String
) : NetData(), Serializable {}
