/*
 * Groups a counselor's profile data for the user center, including nested price and tag-stat
 * entries.
 */
package com.alvonix.lib_app.user.bean

import com.example.lib_common.net.NetData

data class UserCenterCounselorBean(
    val expertiseList: List<String>,
    val onlineTime: String,
    val positiveRating: Double,
    val isSubscribe: String,
    val subscribeState: String,
    val priceList: List<PriceList>?,
    val score: String,
    val styleList: List<String>,
    val tagStatsList: List<TagStatsList>?,
    val userID: Long,
    val liveCount: Int
):NetData()
