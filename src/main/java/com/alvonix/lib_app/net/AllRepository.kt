/*
 * Wraps the remote API in suspend functions for user profiles, archives, relations, online status,
 * gifts, do-not-disturb and conversation pinning. Write calls pack their arguments into a
 * string-keyed map, turn it into a request body with toRequestBody, and pass it to the matching
 * ApiServiceInfo method. Read calls pass identifiers straight through. Results are unwrapped with
 * fullData() or, for gifts and conversation toggles, with check(). Some calls catch exceptions and
 * return a fallback, while others let them reach the caller.
 */
package com.alvonix.lib_app.net

import app.util.toRequestBody
import com.example.lib_common.net.RetrofitHelper
import com.alvonix.lib_app.person.bean.ArchiveBean
import com.alvonix.lib_app.person.bean.ArchiveBeanDetail
import com.alvonix.lib_app.person.bean.RelationBean
import com.alvonix.lib_app.talk.bean.GiftDataBean
import com.alvonix.lib_app.talk.bean.MessageRemark
import com.alvonix.lib_app.talk.bean.UserOnLineBean
import com.alvonix.lib_app.user.bean.UserCenterBean

class AllRepository {
	/**
	 * Built lazily, so the Retrofit proxy is created on the first request and reused by every
	 * later call on this instance.
	 */
	private val api by lazy {
		RetrofitHelper.getRetrofit(RetrofitHelper.BASE_URL).create(ApiServiceInfo::class.java)
	}
	suspend fun getUserCenterData(accid: String?) = api.getUserCenterData(accid).fullData()
	/**
	 * Passes null where getUserArchiveInfoByNickName passes a nickname; the two calls are
	 * otherwise identical.
	 */
	suspend fun getUserArchiveInfo(accid: String, relation: String) =
		api.getUserArchiveList(null, accid, relation).fullData()

	suspend fun getUserArchiveInfoByNickName(nickName: String, accid: String, relation: String) =
		api.getUserArchiveList(nickName, accid, relation)
			.fullData()


	//添加档案
	suspend fun addArchive(
		avatar: String?, gender: String, birthday: String, nickname: String
		, relationship: String, birthPlaceName: String, currentPlaceName: String
		, birthAreaCode: String, currentAreaCode: String
		, syncToUserSettings: Boolean
	) = mapOf(
		"gender" to gender
		, "avatar" to avatar,
		"birthday" to birthday,
		"nickname" to nickname
		, "relationship" to relationship,
		"birthPlaceName" to birthPlaceName,
		"currentPlaceName" to currentPlaceName,
		"birthAreaCode" to birthAreaCode,
		"currentAreaCode" to currentAreaCode,
		"syncToUserSettings" to syncToUserSettings
	).toRequestBody().let {
		api.addArchive(it).fullData()
	}

	/**
	 * Only avatar, nickname, relationship and the two area codes come from the arguments. Id,
	 * gender, birthday and place names are copied from itemData, and each of them becomes null if
	 * itemData is null.
	 */
	suspend fun updateInfo(
		itemData: ArchiveBeanDetail?, avatar: String?, relationship: String
		, nickName: String, birthAreaCode: String, currentAreaCode: String
	) = mapOf(
		"avatar" to avatar,
		"id" to itemData?.id,
		"gender" to itemData?.gender,
		"birthday" to itemData?.birthday,
		"nickname" to nickName,
		"relationship" to relationship,
		"birthPlaceName" to itemData?.birthPlaceName,
		"currentPlaceName" to itemData?.currentPlaceName,
		"birthAreaCode" to birthAreaCode,
		"currentAreaCode" to currentAreaCode,
	).toRequestBody().let { api.updateInfo(it).fullData() }

	suspend fun getRelation(accid: String): RelationBean = api.getRelation(accid).fullData()
	/**
	 * Any exception from building the body or from the request is printed and replaced by an empty
	 * UserOnLineBean, so callers get an empty result instead of a failure.
	 */
	suspend fun getUserOnline(list: ArrayList<String>): UserOnLineBean {
		return try {
			mapOf("array" to list).toRequestBody().let {
				api.getUserOnline(it).fullData()
			}
		} catch (e: Exception) {
			e.printStackTrace()
			UserOnLineBean(ArrayList())
		}
	}

	suspend fun getRemarkDetail(accid: String): MessageRemark = api.getRemarkDetail(accid).fullData()

	//获取虚拟礼物列表
	suspend fun getImGiftData(): GiftDataBean = api.getImGiftData().fullData()

	//赠送礼物
	suspend fun sendImGiftData(
		receiveAccid: String,
		giftId: String, count: String
	): Boolean? = mapOf(
		"receiveAccid" to receiveAccid,
		"giftId" to giftId,
		"count" to count
	).toRequestBody().let {
		// Unlike the toggles below, exceptions are not caught here and propagate to the caller.
		api.sendImGiftData(it).check()
	}

	suspend fun getInfoById(id: String?) = api.getInfoById(id).fullData()

	//免打扰
	suspend fun disturb(targetAcc: String): Boolean? = try {
		mapOf("targetAcc" to targetAcc).toRequestBody().let {
			api.disturb(it).check()
		}
	} catch (e: Exception) {
		// A thrown error becomes false, so the caller cannot tell it apart from a false returned
		// by check().
		e.printStackTrace()
		false
	}

	//取消免打扰
	suspend fun unDisturb(targetAcc: String): Boolean? = try {
		mapOf("targetAcc" to targetAcc).toRequestBody().let {
			api.unDisturb(it).check()
		}
	} catch (e: Exception) {
		e.printStackTrace()
		false
	}

	//置顶TOP
	suspend fun topping(conversationID: String): Boolean? = try {
		// Same pattern as disturb, but keyed by conversation ID instead of account.
		mapOf("conversationID" to conversationID).toRequestBody().let {
			api.topping(it).check()
		}
	} catch (e: Exception) {
		e.printStackTrace()
		false
	}

	//取消置顶TOP
	suspend fun unTopping(conversationID: String): Boolean? = try {
		// Mirrors topping: failures also come back as false rather than null.
		mapOf("conversationID" to conversationID).toRequestBody().let {
			api.unTopping(it).check()
		}
	} catch (e: Exception) {
		e.printStackTrace()
		false
	}
}
