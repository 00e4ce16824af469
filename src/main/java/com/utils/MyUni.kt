/*
 * Opens a mini app from cached version info when present and refreshes that info in the
 * background, or fetches it first with a loading indicator when nothing is cached. The MiniAppBean
 * is stored as Gson JSON under a single store key. The file-level isMiniAppInfoLoading flag drops
 * any new request while one is in flight. Launching makes the captured activity current, then
 * routes the open through UniMpEventRouter.
 */
package com.utils

import android.app.Activity
import com.example.lib_common.base.BaseApplication
import com.example.lib_common.base.BaseViewModel
import com.google.gson.Gson
import com.net.AllRepository
import app.util.MmkvStore

fun BaseViewModel.openMiniApp(page: MiniAppPage, map: Map<*, *>? = null) {
    goMiniAppByStringPath(page.rawValue, map)
}

fun BaseViewModel.goMiniAppByStringPath(page: String, map: Map<*, *>? = null) {
    val activity = BaseApplication.currentActivity
    // String key
    val key = "lastMiniApp"
    //是否加载网络数据中
    var isLoadingData = false
    //获取缓存数据
    val cacheData = MmkvStore.getString(key)
    //无缓存 (the store answers "" for a missing key)
    if (cacheData.isNullOrEmpty()) {
        //获取最新版数据
        getInfoWithLoading(isLoadingData, showLoading = true) {
            //请求成功 缓存数据
            cacheAndOpen(key, activity, page, map, it)
        }
    } else {
        // A cached entry opens at once with its stored version and URL. The quiet refresh after it
        // only rewrites the cache, so a newer version takes effect on the next open, not this one.
        val bean = Gson().fromJson(cacheData, MiniAppBean::class.java)
        //打开
        launchMiniApp(activity, page, map, bean.h5LastestVersion, bean.h5LastestURL)
        //获取最新版数据
        getInfoWithLoading(isLoadingData, showLoading = false) {
            //请求成功 缓存数据
            cacheMiniAppInfo(key, it)
        }
    }
}

/**
 * This flag is shared by every view model. It is set before the request and cleared in finally
 * even when the call throws, so a failed request does not block later ones.
 */
private var isMiniAppInfoLoading = false

private fun BaseViewModel.getInfoWithLoading(
    isLoadingData: Boolean,
    showLoading: Boolean,
    onResult: (MiniAppBean) -> Unit
) {
    if (isLoadingData || isMiniAppInfoLoading) return
    isMiniAppInfoLoading = true
    _doRequest(null, {
        try {
            // The result reaches onResult only when the fetch returns normally. On an exception
            // the callback is skipped, and nothing is cached or opened.
            val res = AllRepository().getMiniAppInfo()
            onResult(res)
        } finally {
            isMiniAppInfoLoading = false
        }
    }, null, null, true, showLoading, null)
}

private fun cacheAndOpen(
    key: String,
    activity: Activity?,
    page: String,
    map: Map<*, *>?,
    bean: MiniAppBean
) {
    cacheMiniAppInfo(key, bean)
    launchMiniApp(activity, page, map, bean.h5LastestVersion, bean.h5LastestURL)
}

private fun cacheMiniAppInfo(key: String, bean: MiniAppBean) {
    MmkvStore.put(key, Gson().toJson(bean))
}

private fun launchMiniApp(
    activity: Activity?, appId: String, map: Map<*, *>?, versionName: String, path: String
) {
    val applicationActivity = BaseApplication.currentActivity
    // The activity captured when the open started replaces BaseApplication.currentActivity only
    // when it is non-null and differs from the current one. This matters because the fetch may
    // finish after the user has moved on.
    if (activity != null && applicationActivity != activity) {
        BaseApplication.currentActivity = activity
    }
    UniMpEventRouter.companion.openMiniApp(appId, map, versionName, path)
}
