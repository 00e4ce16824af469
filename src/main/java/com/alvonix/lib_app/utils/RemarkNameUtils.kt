/*
 * Keeps a JSON array of remark records in MmkvStore twice, as the raw text and as a map keyed by
 * noteYimAccid, and reads that map to pick a display name. initRemarkNames must run first; before
 * that, and after clearRemarkNames blanks both keys, getDisplayName returns the default name. Each
 * lookup parses the whole stored map again.
 */
package com.alvonix.lib_app.utils

import android.util.Log
import app.util.MmkvStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object RemarkNameUtils {
    private const val TAG = "RemarkNameUtils"
    private const val KEY_REMARK_NAMES_ARRAY = "kUserRemarkNamesArray"
    private const val KEY_REMARK_NAMES_DICT = "kUserRemarkNamesDict"

    data class RemarkInfo(
        val noteUserId: String = "",
        val noteYimAccid: String = "",
        val nickname: String = "",
        val remarks: String = ""
    )

    // 自定义泛型类 - 解决泛型擦除问题
    class RemarkListTypeToken : TypeToken<List<RemarkInfo>>()

    class RemarkDictTypeToken : TypeToken<Map<String, RemarkInfo>>()

    fun initRemarkNames(remarkJson: String?) {
        if (remarkJson.isNullOrBlank()) {
            Log.w(TAG, "⚠️ 备注名数据为空/格式错误，不做处理")
            return
        }

        /**
         * Both keys are written only after parsing succeeds, so malformed JSON is logged and
         * leaves the earlier data in place.
         */
        try {
            // 使用自定义泛型类 RemarkListTypeToken
            val list: List<RemarkInfo> = Gson().fromJson<List<RemarkInfo>>(
                remarkJson,
                RemarkListTypeToken().type
            )

            // 存储原始数组格式
            MmkvStore.put(KEY_REMARK_NAMES_ARRAY, remarkJson)

            // 存储字典格式（快速查询）
            val dict = mutableMapOf<String, RemarkInfo>()
            // Records with an empty noteYimAccid are left out of the map, and a repeated accid
            // keeps the later record, so two entries for "a" leave only the second.
            list.forEach { info ->
                if (info.noteYimAccid.isNotEmpty()) {
                    dict[info.noteYimAccid] = info
                }
            }
            val dictJson = Gson().toJson(dict)
            MmkvStore.put(KEY_REMARK_NAMES_DICT, dictJson)

            Log.i(TAG, "✅ 备注名数据接收完成：共${list.size}条，已存储数组+字典双格式")

        } catch (e: Exception) {
            Log.e(TAG, "❌ 备注名JSON数组解析失败：${e.message}", e)
        }
    }

    fun getDisplayName(accid: String?, defaultName: String?): String {
        if (accid.isNullOrBlank()) {
            return defaultName ?: ""
        }

        val dictJson = MmkvStore.getString(KEY_REMARK_NAMES_DICT)
        if (dictJson.isNullOrBlank()) {
            return defaultName ?: ""
        }

        try {
            // 使用自定义泛型类 RemarkDictTypeToken
            val dict = Gson().fromJson<Map<String, RemarkInfo>>(
                dictJson,
                RemarkDictTypeToken().type
            )

            // An accid missing from the map falls back to defaultName, or to an empty string when
            // that is null.
            val remarkInfo = dict[accid] ?: return defaultName ?: ""

            // 优先级：自定义备注 > 昵称 > 默认名
            return remarkInfo.remarks.ifBlank {
                // Example: remarks " " and nickname "Li" give "Li"; when both are blank,
                // defaultName is used.
                remarkInfo.nickname.ifBlank { defaultName ?: "" }
            }
        } catch (e: Exception) {
            Log.e(TAG, "❌ 解析备注字典失败：${e.message}", e)
            return defaultName ?: ""
        }
    }

    /**
     * getDisplayName treats these blank values as no data and returns the default name.
     */
    fun clearRemarkNames() {
        MmkvStore.put(KEY_REMARK_NAMES_ARRAY, "")
        MmkvStore.put(KEY_REMARK_NAMES_DICT, "")
        Log.i(TAG, "✅ 备注名数据已清除")
    }
}
