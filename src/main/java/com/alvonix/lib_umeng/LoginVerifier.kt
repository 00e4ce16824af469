/*
 * Asks Umeng's UMVerifyHelper for a one-key login token with a 5-second timeout. Each JSON reply
 * is parsed into UmengAuthBean, and its code and token go to the caller. The helper is kept so
 * that dismissLoginPage can close the login page later.
 */
package com.alvonix.lib_umeng

import android.app.Activity
import com.alvonix.UmengAuthBean
import com.google.gson.Gson
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener

/** Umeng one-key login (U-Verify): answers (code, token) once per request. */
object LoginVerifier {
    private const val TIMEOUT_MS = 5000
    /** The login page has been shown: not an answer yet. */
    private const val CODE_PAGE_SHOWN = "600001"

    private var helper: UMVerifyHelper? = null

    fun requestLoginToken(activity: Activity, callback: (String, String?) -> Unit) {
        val listener = object : UMTokenResultListener {
            override fun onTokenSuccess(ret: String) {
                val bean = Gson().fromJson(ret, UmengAuthBean::class.java)
                // The page-shown code only reports that the login page appeared, so it is not
                // passed on. Every failure is passed on.
                if (bean.code != CODE_PAGE_SHOWN) callback(bean.code, bean.token)
            }

            override fun onTokenFailed(ret: String) {
                val bean = Gson().fromJson(ret, UmengAuthBean::class.java)
                callback(bean.code, bean.token)
            }
        }
        helper = UMVerifyHelper.getInstance(activity, listener).also { it.getLoginToken(activity, TIMEOUT_MS) }
    }

    fun dismissLoginPage() {
        helper?.quitLoginPage()
    }
}
