package com.privibex.core

import com.privibex.model.YIMAttachment
import com.privibex.model.YIMEnum_ConversationType
import com.privibex.model.YIMEnum_MessageType
import com.privibex.model.YIMEnum_QueryDirection
import com.privibex.model.YIMMessage
import com.privibex.model.YIMPushOption
import java.util.Date

/**
 * 消息管理
 */
abstract class ___YIMMessageManager {
  /**
   * 更新消息
   *
   * @param message YIMMessage 消息实体
   */
  abstract fun updateMessage(message:YIMMessage)

  /**
   * 批量删除本地消息
   *
   * @param type    YIMEnum_ConversationType 会话类型
   * @param targetId String 会话id
   * @param messageIds List<String> 需要删除的消息
   */
  abstract fun deleteLocalMessages(type: YIMEnum_ConversationType, targetId: String, messageIds:List<String>)

  /**
   * 删除本地消息
   *
   * @param type YIMEnum_ConversationType 会话类型
   * @param targetId String 会话id
   * @param messageId String 消息id
   */
  abstract fun deleteLocalMessage(type: YIMEnum_ConversationType, targetId: String, messageId:String)

  /**
   * 清除本地消息
   *
   * @param type YIMEnum_ConversationType 会话类型
   * @param targetId String 会话id
   */
  abstract fun clearLocalMessage(type: YIMEnum_ConversationType, targetId: String)

  /**
   * 批量查询本地消息
   *
   * @param type YIMEnum_ConversationType 会话类型
   * @param targetId String 会话id
   * @param messageIds List<String> 消息id集合
   * @param callback Function1<List<YIMMessage?>?, Unit> 回调方法
   */
  abstract fun queryLocalMessagesByIDs(type: YIMEnum_ConversationType, targetId: String, messageIds:List<String>, callback: (List<YIMMessage>?) -> Unit)

  /**
   * 查询本地消息
   *
   * @param type YIMEnum_ConversationType 会话类型
   * @param targetId String 会话id
   * @param messageId String 消息id
   * @param callback Function1<YIMMessage?, Unit> 回调方法
   */
  abstract fun queryLocalMessageByID(type: YIMEnum_ConversationType, targetId: String,messageId:String, callback: (YIMMessage?) -> Unit)

  /**
   * 查询本地消息
   *
   * @param type YIMEnum_ConversationType 会话类型
   * @param targetId String  会话id
   * @param date Date? 起始时间
   * @param withBoundary Boolean 是否包含 date
   * @param count Int 获取消息条数
   * @param direction YIMEnum_QueryDirection  获取方向
   * @param callback Function1<List<YIMMessage?>?, Unit> 回调方法
   */
  abstract fun queryLocalMessages(type: YIMEnum_ConversationType, targetId: String, date: Date? = null, withBoundary:Boolean=false,count:Int=20,direction:YIMEnum_QueryDirection=YIMEnum_QueryDirection.Old, callback: (List<YIMMessage>?) -> Unit)

  /**
   * 标记单个会话为已读/未读
   *
   * @param type YIMEnum_ConversationType 会话类型
   * @param targetId String 会话id
   * @param isRead Boolean 是否已读
   */
  abstract fun _markConversationRead(type: YIMEnum_ConversationType, targetId: String, isRead:Boolean) : Boolean

  /**
   * 清除服务端消息
   *
   * @param type YIMEnum_ConversationType 会话类型
   * @param targetId String 会话id
   * @param callback Function1<Boolean, Unit>  结果回调
   */
  abstract fun clearServerMessages(type: YIMEnum_ConversationType, targetId: String, callback: ((Boolean) -> Unit)? = null)

  /**
   * 发送消息已读回执
   *
   * @param type YIMEnum_ConversationType 会话类型
   * @param targetId String 会话id
   * @param callback Function1<Boolean, Unit> 发送结果回调
   */
  abstract fun sendMessageReceipt(type: YIMEnum_ConversationType, targetId: String, callback: ((Boolean) -> Unit)? = null)

  /**
   * 标记会话撤回
   *
   * @param type YIMEnum_ConversationType 会话类型
   * @param targetId String 会话id
   */
  abstract fun _markConversationRevoke(type: YIMEnum_ConversationType, targetId: String): Boolean

  /**
   * 发送消息撤回
   *
   * @param type YIMEnum_ConversationType 会话类型
   * @param targetId String 会话id
   * @param messageId String 消息主键
   * @param callback Function1<Boolean, Unit>? 发送结果回调
   */
  abstract fun sendMessageRevoke(type: YIMEnum_ConversationType, targetId: String, messageId:String, callback: ((Boolean) -> Unit)? = null)

  /**
   * 查询服务端消息
   *
   * @param type YIMEnum_ConversationType 会话类型
   * @param targetId String 会话id
   * @param date Date? 时间
   * @param count Int 查询数量
   * @param direction YIMEnum_QueryDirection 查询方向
   * @param callback Function2<Boolean, List<YIMMessage>?, Unit> 回调方法
   */
  abstract fun queryServerMessages(type: YIMEnum_ConversationType, targetId: String, date: Date? = null, count:Int=20,direction:YIMEnum_QueryDirection=YIMEnum_QueryDirection.Old, callback: (Boolean, List<YIMMessage>?) -> Unit)

  // No direction (the login-time sync) means the newest messages before the time
  @JvmName("queryServerMessagesOld")
  fun queryServerMessages(type: YIMEnum_ConversationType, targetId: String, date: Date?, count: Int, direction: YIMEnum_QueryDirection?, callback: (Boolean, List<YIMMessage>?) -> Unit) =
    queryServerMessages(type, targetId, date, count, direction ?: YIMEnum_QueryDirection.Old, callback)

  /**
   * 发送文本消息
   *
   * @param type YIMEnum_ConversationType 会话类型
   * @param targetId String 会话id
   * @param content String 消息内容
   * @param pushOption YIMPushOption? 推送配置
   * @param callback Function1<YIMMessage?, Unit>? 发送前回调
   * @param completion Function4<Boolean, YIMMessage, Int, String, Unit>? 发送结果回调
   */
  abstract fun sendTextMessage(type: YIMEnum_ConversationType, targetId:String, content:String, pushOption: YIMPushOption? = null, callback: ((YIMMessage) -> Unit)? = null, completion: ((Boolean, YIMMessage, Int, String) -> Unit)? = null)

  /**
   * 发送自定义消息
   *
   * @param type YIMEnum_ConversationType 会话类型
   * @param targetId String 会话id
   * @param content String 消息内容
   * @param pushOption YIMPushOption? 推送配置
   * @param offline Boolean 是否存储离线消息
   * @param callback Function1<YIMMessage?, Unit>? 发送前回调
   * @param completion Function4<Boolean, YIMMessage?, Int, String, Unit>? 发送结果回调
   */
  abstract fun sendCustomMessage(type: YIMEnum_ConversationType, targetId:String, content:String, pushOption: YIMPushOption? = null,offline:Boolean=false, callback: ((YIMMessage) -> Unit)? = null, completion: ((Boolean, YIMMessage, Int, String) -> Unit)? = null)

  /**
   * 发送图片消息
   *
   * @param type YIMEnum_ConversationType 会话类型
   * @param targetId String 会话id
   * @param filePath String 文件本地路径
   * @param compress Boolean 是否需要压缩
   * @param fileSize Long? 原图 大小
   * @param pushOption YIMPushOption? 推送配置
   * @param callback Function1<YIMMessage?, Unit>? 发送前回调
   * @param progressCallback Function3<YIMMessage?, Long, Long, Unit>? 附件上传进度回调
   * @param completion Function4<Boolean, YIMMessage?, Int, String, Unit>? 发送结果回调
   */
  abstract fun sendImageMessage(type: YIMEnum_ConversationType, targetId:String, filePath:String, compress:Boolean=true,fileSize: Long? = null,pushOption: YIMPushOption? = null, callback: ((YIMMessage) -> Unit)? = null,progressCallback: ((YIMMessage, Long, Long) -> Unit)? = null, completion: ((Boolean, YIMMessage, Int, String) -> Unit)? = null)

  /**
   * 发送语音消息
   *
   * @param type YIMEnum_ConversationType 会话类型
   * @param targetId String 会话id
   * @param filePath String 语音文件本地路径
   * @param duration Long 时长
   * @param pushOption YIMPushOption? 推送配置
   * @param callback Function1<YIMMessage?, Unit>? 发送前回调
   * @param progressCallback Function3<YIMMessage?, Long, Long, Unit>? 附件上传进度回调
   * @param completion Function4<Boolean, YIMMessage?, Int, String, Unit>? 发送结果回调
   */
  abstract fun sendAudioMessage(type: YIMEnum_ConversationType, targetId:String, filePath:String,duration:Long,timestamp:Long?=null,pushOption: YIMPushOption? = null, callback: ((YIMMessage) -> Unit)? = null,progressCallback: ((YIMMessage, Long, Long) -> Unit)? = null, completion: ((Boolean, YIMMessage, Int, String) -> Unit)? = null)

  /**
   * 发送视频消息
   *
   * @param type YIMEnum_ConversationType 会话类型
   * @param targetId String 会话id
   * @param filePath String 视频文件本地路径
   * @param compress Boolean 是否需要压缩
   * @param duration Long 时长
   * @param fileSize Long? 原文件大小
   * @param pushOption YIMPushOption? 推送配置
   * @param callback Function1<YIMMessage?, Unit>? 发送前回调
   * @param progressCallback Function3<YIMMessage?, Long, Long, Unit>? 附件上传进度回调
   * @param completion Function4<Boolean, YIMMessage?, Int, String, Unit>? 发送结果回调
   */
  abstract fun sendVideoMessage(type: YIMEnum_ConversationType, targetId:String, filePath:String, compress:Boolean=true,duration:Long,fileSize: Long? = null,pushOption: YIMPushOption? = null, callback: ((YIMMessage) -> Unit)? = null,progressCallback: ((YIMMessage, Long, Long) -> Unit)? = null, completion: ((Boolean, YIMMessage, Int, String) -> Unit)? = null)

  /**
   * 发送文件消息
   *
   * @param type YIMEnum_ConversationType 会话类型
   * @param targetId String 会话id
   * @param filePath String 文件本地路径
   * @param fileName String 文件名称
   * @param fileSize Long? 文件大小
   * @param pushOption YIMPushOption? 推送配置
   * @param callback Function1<YIMMessage?, Unit>? 发送前回调
   * @param progressCallback Function3<YIMMessage?, Long, Long, Unit>? 附件上传进度回调
   * @param completion Function4<Boolean, YIMMessage?, Int, String, Unit>? 发送结果回调
   */
  abstract fun sendFileMessage(type: YIMEnum_ConversationType, targetId:String, filePath:String, fileName:String,fileSize: Long? = null,pushOption: YIMPushOption? = null, callback: ((YIMMessage) -> Unit)? = null,progressCallback: ((YIMMessage, Long, Long) -> Unit)? = null, completion: ((Boolean, YIMMessage, Int, String) -> Unit)? = null)

  /**
   * 发送消息
   */
  abstract fun _sendMessage(type: YIMEnum_ConversationType, targetId:String,messageType: YIMEnum_MessageType, content:String?=null,attachment: YIMAttachment? = null,pushOption: YIMPushOption? = null,offline:Boolean=false, callback: ((YIMMessage) -> Unit)? = null,progressCallback: ((YIMMessage, Long, Long) -> Unit)? = null, completion: ((Boolean, YIMMessage, Int, String) -> Unit)? = null)
}
