package com.privibex.core

import com.privibex.model.YIMEnum_LoginResult
import com.privibex.model.YIMResult
import com.privibex.model.YIMUser

/**
 * IM用户管理
 */
abstract class ___YIMUserManager {
  /**
   * 是否登录
   *
   * @return Boolean 用户是否登录
   */
  abstract fun isLogin(force:Boolean=false):Boolean

  /**
   * 用户登录
   *
   * @param username String 账户
   * @param password String 密码
   * @param callback Function1<YIMResult<YIMEnum_LoginResult>, Unit>? 结果回调
   */
  abstract fun login(username:String,password:String,callback: ((YIMResult<YIMEnum_LoginResult>) -> Unit)? = null)

  /**
   * 注销
   */
  abstract fun logout()

  /**
   * 查询用户信息
   *
   * @param targetId String
   * @param callback Function2<Boolean, YIMUser?, Unit> 结果回调
   */
  abstract fun queryInfo(targetId:String, callback: (Boolean, YIMUser?) -> Unit)

  /**
   * 用户免打扰
   *
   * @param targetId String 目标Id
   * @param callback Function1<Boolean, Unit>? 结果回调
   */
  abstract fun disturb(targetId:String, callback: ((Boolean) -> Unit)?)

  /**
   * 取消打扰
   *
   * @param targetId String 目标Id
   * @param callback Function1<Boolean, Unit>? 结果回调
   */
  abstract fun unDisturb(targetId:String, callback: ((Boolean) -> Unit)?)

  /**
   * 获取免打扰列表
   *
   * @param callback Function1<List<String?>, Unit> 结果回调
   */
  abstract fun getDisturbs(callback: (List<String>) -> Unit)
}
