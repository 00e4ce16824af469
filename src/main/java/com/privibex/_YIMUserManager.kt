package com.privibex

import com.privibex.core._YIMCore
import com.privibex.model.YIMEnum_LoginResult
import com.privibex.model.YIMResult
import com.privibex.model.YIMUser

class _YIMUserManager {

    companion object {
        private val instance: _YIMUserManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            _YIMUserManager()
        }

        fun getInstance(): _YIMUserManager {
            return instance
        }
    }

    @JvmOverloads
    fun isLogin(checkOnline: Boolean = false): Boolean {
        return _YIMCore.getUserManager().isLogin(checkOnline)
    }

    /**
     * From Java this also yields login(user, token). Without a callback, null is passed on, so no
     * login result reaches the caller through this call.
     */
    @JvmOverloads
    fun login(user: String, token: String, callback: ((result: YIMResult<YIMEnum_LoginResult>) -> Unit)? = null) {
        return _YIMCore.getUserManager().login(user, token, callback)
    }

    fun disturb(user: String, callback: ((result: Boolean) -> Unit)?) {
        return _YIMCore.getUserManager().disturb(user, callback)
    }

    fun getDisturbs(callback: (users: MutableList<String>) -> Unit) {
        return _YIMCore.getUserManager().getDisturbs(callback)
    }

    fun logout() {
        return _YIMCore.getUserManager().logout()
    }

    fun queryInfo(user: String, callback: (result: Boolean, user: YIMUser) -> Unit) {
        return _YIMCore.getUserManager().queryInfo(user, callback)
    }

    fun unDisturb(user: String, callback: ((result: Boolean) -> Unit)?) {
        return _YIMCore.getUserManager().unDisturb(user, callback)
    }

}
