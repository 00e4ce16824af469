/*
 * Forwards login, logout, disturb settings and user info queries to _YIMCore.userManager and holds
 * no state. Outcomes arrive through callbacks, except for isLogin, which returns its Boolean
 * directly, and logout, which reports nothing.
 */
package com.privibex

import com.privibex.core._YIMCore
import com.privibex.model.YIMEnum_LoginResult
import com.privibex.model.YIMResult
import com.privibex.model.YIMUser

class _YIMUserManager {

    companion object {
        val instance: _YIMUserManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            _YIMUserManager()
        }
    }

    @JvmOverloads
    fun isLogin(checkOnline: Boolean = false): Boolean {
        return _YIMCore.userManager.isLogin(checkOnline)
    }

    @JvmOverloads
    fun login(user: String, token: String, callback: ((result: YIMResult<YIMEnum_LoginResult>) -> Unit)? = null) {
        return _YIMCore.userManager.login(user, token, callback)
    }

    fun disturb(user: String, callback: ((result: Boolean) -> Unit)?) {
        return _YIMCore.userManager.disturb(user, callback)
    }

    fun getDisturbs(callback: (users: List<String>) -> Unit) {
        return _YIMCore.userManager.getDisturbs(callback)
    }

    fun logout() {
        return _YIMCore.userManager.logout()
    }

    fun queryInfo(user: String, callback: (result: Boolean, user: YIMUser?) -> Unit) {
        return _YIMCore.userManager.queryInfo(user, callback)
    }

    fun unDisturb(user: String, callback: ((result: Boolean) -> Unit)?) {
        return _YIMCore.userManager.unDisturb(user, callback)
    }

}
