package com.privibex

import com.privibex.core._YIMCore
import com.privibex.model.YIMEnum_ConversationType
import com.privibex.model.YIMEnum_QueryDirection
import com.privibex.model.YIMMessage
import com.privibex.model.YIMPushOption
import java.util.Date

/**
 * Every method forwards its arguments unchanged to _YIMCore.messageManager, so the defaults
 * declared here are the only values this layer adds. Callbacks are Kotlin function types, so a
 * Java lambda passed to them must return Unit.INSTANCE.
 */
class _YIMMessageManager {

    companion object {
        /**
         * The lazy delegate in SYNCHRONIZED mode builds one shared instance on first access, and
         * threads that race on that first access wait for the same object. The constructor stays
         * public, so this is the shared instance, not the only possible one.
         */
        val instance: _YIMMessageManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { _YIMMessageManager() }
    }

    /// Clear conversation messages from server
    /// @param conversationType conversation type
    /// @param conversationID conversation ID
    /// @param onResult callback (isSuccess)
    @JvmOverloads
    fun clearServerMessages(conversationType: YIMEnum_ConversationType, conversationID: String, onResult: ((isSuccess: Boolean) -> Unit)? = null) {
        // A null onResult is forwarded as is, and the caller gets no report of the outcome.
        _YIMCore.messageManager.clearServerMessages(conversationType, conversationID, onResult)
    }

    /// Query local messages
    /// @param conversationType conversation type
    /// @param conversationID conversation ID
    /// @param date query date, may be null
    /// @param reverse reverse flag, default false
    /// @param count query count, default 20
    /// @param queryDirection query direction, default YIMEnum_QueryDirection.Old
    /// @param callback local messages
    @JvmOverloads
    fun queryLocalMessages(conversationType: YIMEnum_ConversationType, conversationID: String, date: Date? = null, reverse: Boolean = false, count: Int = 20, queryDirection: YIMEnum_QueryDirection = YIMEnum_QueryDirection.Old, callback: ((messages: List<YIMMessage>?) -> Unit)) {
        // The callback has no default, so every Java overload keeps it last. A Java call with
        // (type, id, callback) runs with date null, reverse false, count 20 and
        // YIMEnum_QueryDirection.Old. Kotlin callers can pass it as a trailing lambda and skip the
        // other defaults.
        _YIMCore.messageManager.queryLocalMessages(conversationType, conversationID, date, reverse, count, queryDirection, callback)
    }

    /// Query server messages
    /// @param conversationType conversation type
    /// @param conversationID conversation ID
    /// @param date query date, may be null
    /// @param count query count, default 20
    /// @param queryDirection query direction, default YIMEnum_QueryDirection.Old
    /// @param callback (isSuccess, messages)
    @JvmOverloads
    fun queryServerMessages(conversationType: YIMEnum_ConversationType, conversationID: String, date: Date? = null, count: Int = 20, queryDirection: YIMEnum_QueryDirection = YIMEnum_QueryDirection.Old, callback: ((isSuccess: Boolean, messages: List<YIMMessage>?) -> Unit)) {
        // Like queryLocalMessages, but with no reverse flag, so the count and direction defaults
        // sit one position earlier in the Java overloads.
        _YIMCore.messageManager.queryServerMessages(conversationType, conversationID, date, count, queryDirection, callback)
    }

    /// Send audio message
    /// @param conversationType conversation type
    /// @param conversationID conversation ID
    /// @param filePath audio file path
    /// @param duration audio length
    /// @param timeout send timeout
    /// @param option push option
    /// @param onMessage callback when message created (message)
    /// @param onProgress callback when sending message (message, progress, max)
    /// @param onComplete callback when sent message (isSuccess, message, errCode, errMsg)
    @JvmOverloads
    fun sendAudioMessage(conversationType: YIMEnum_ConversationType, conversationID: String, filePath: String, duration: Long, timeout: Long? = null, option: YIMPushOption? = null, onMessage: ((message: YIMMessage) -> Unit)? = null, onProgress: ((message: YIMMessage, progress: Long, max: Long) -> Unit)? = null, onComplete: ((isSuccess: Boolean, message: YIMMessage, errCode: Int, errMsg: String) -> Unit)? = null) {
        // Progress and max are both Long, so work out the fraction in floating point. As Long
        // division, 512 of 2048 gives 0, not 0.25.
        _YIMCore.messageManager.sendAudioMessage(conversationType, conversationID, filePath, duration, timeout, option, onMessage, onProgress, onComplete)
    }

    /// Send custom message
    /// @param conversationType conversation type
    /// @param conversationID conversation ID
    /// @param content message data
    /// @param option push option
    /// @param offlinePush offline push
    /// @param onMessage callback when message created (message)
    /// @param onComplete callback when sent message (isSuccess, message, errCode, errMsg)
    @JvmOverloads
    fun sendCustomMessage(conversationType: YIMEnum_ConversationType, conversationID: String, content: String, option: YIMPushOption? = null, offlinePush: Boolean = false, onMessage: ((message: YIMMessage) -> Unit)? = null, onComplete: ((isSuccess: Boolean, message: YIMMessage, errCode: Int, errMsg: String) -> Unit)? = null) {
        // offlinePush is a separate flag from option and defaults to false, even when an option is
        // given.
        _YIMCore.messageManager.sendCustomMessage(conversationType, conversationID, content, option, offlinePush, onMessage, onComplete)
    }

    /// Send file message
    /// @param conversationType conversation type
    /// @param conversationID conversation ID
    /// @param filePath file path
    /// @param fileName file name
    /// @param timeout send timeout
    /// @param option push option
    /// @param onMessage callback when message created (message)
    /// @param onProgress callback when sending message (message, progress, max)
    /// @param onComplete callback when sent message (isSuccess, message, errCode, errMsg)
    @JvmOverloads
    fun sendFileMessage(conversationType: YIMEnum_ConversationType, conversationID: String, filePath: String, fileName: String, timeout: Long? = null, option: YIMPushOption? = null, onMessage: ((message: YIMMessage) -> Unit)? = null, onProgress: ((message: YIMMessage, progress: Long, max: Long) -> Unit)? = null, onComplete: ((isSuccess: Boolean, message: YIMMessage, errCode: Int, errMsg: String) -> Unit)? = null) {
        // fileName is passed separately from filePath and is not derived from it here.
        _YIMCore.messageManager.sendFileMessage(conversationType, conversationID, filePath, fileName, timeout, option, onMessage, onProgress, onComplete)
    }

    /// Send image message
    /// @param conversationType conversation type
    /// @param conversationID conversation ID
    /// @param filePath image file path
    /// @param compress is compress, default true
    /// @param timeout send timeout
    /// @param option push option
    /// @param onMessage callback when message created (message)
    /// @param onProgress callback when sending message (message, progress, max)
    /// @param onComplete callback when sent message (isSuccess, message, errCode, errMsg)
    @JvmOverloads
    fun sendImageMessage(conversationType: YIMEnum_ConversationType, conversationID: String, filePath: String, compress: Boolean = true, timeout: Long? = null, option: YIMPushOption? = null, onMessage: ((message: YIMMessage) -> Unit)? = null, onProgress: ((message: YIMMessage, progress: Long, max: Long) -> Unit)? = null, onComplete: ((isSuccess: Boolean, message: YIMMessage, errCode: Int, errMsg: String) -> Unit)? = null) {
        // compress defaults to true, so the shortest Java overload sends the image with
        // compression on.
        _YIMCore.messageManager.sendImageMessage(conversationType, conversationID, filePath, compress, timeout, option, onMessage, onProgress, onComplete)
    }

    /// Send message receipt
    /// @param conversationType conversation type
    /// @param conversationID conversation ID
    /// @param onResult callback (isSuccess)
    @JvmOverloads
    fun sendMessageReceipt(conversationType: YIMEnum_ConversationType, conversationID: String, onResult: ((isSuccess: Boolean) -> Unit)? = null) {
        _YIMCore.messageManager.sendMessageReceipt(conversationType, conversationID, onResult)
    }

    /// Send message revoke
    /// @param conversationType conversation type
    /// @param conversationID conversation ID
    /// @param messageID revoke message's ID
    /// @param onResult callback (isSuccess)
    @JvmOverloads
    fun sendMessageRevoke(conversationType: YIMEnum_ConversationType, conversationID: String, messageID: String, onResult: ((isSuccess: Boolean) -> Unit)? = null) {
        // messageID is forwarded as given, with no check on whether it belongs to this
        // conversation.
        _YIMCore.messageManager.sendMessageRevoke(conversationType, conversationID, messageID, onResult)
    }

    /// Send text message
    /// @param conversationType conversation type
    /// @param conversationID conversation ID
    /// @param content message text string
    /// @param option push option
    /// @param onMessage callback when message created (message)
    /// @param onComplete callback when sent message (isSuccess, message, errCode, errMsg)
    @JvmOverloads
    fun sendTextMessage(conversationType: YIMEnum_ConversationType, conversationID: String, content: String, option: YIMPushOption? = null, onMessage: ((message: YIMMessage) -> Unit)? = null, onComplete: ((isSuccess: Boolean, message: YIMMessage, errCode: Int, errMsg: String) -> Unit)? = null) {
        // With onMessage and onComplete left null, nothing reports when the message is created or
        // when sending finishes.
        _YIMCore.messageManager.sendTextMessage(conversationType, conversationID, content, option, onMessage, onComplete)
    }

    /// Send video message
    /// @param conversationType conversation type
    /// @param conversationID conversation ID
    /// @param filePath video file path
    /// @param compress is compress, default true
    /// @param duration video length
    /// @param timeout send timeout
    /// @param option push option
    /// @param onMessage callback when message created (message)
    /// @param onProgress callback when sending message (message, progress, max)
    /// @param onComplete callback when sent message (isSuccess, message, errCode, errMsg)
    @JvmOverloads
    fun sendVideoMessage(conversationType: YIMEnum_ConversationType, conversationID: String, filePath: String, compress: Boolean = true, duration: Long, timeout: Long? = null, option: YIMPushOption? = null, onMessage: ((message: YIMMessage) -> Unit)? = null, onProgress: ((message: YIMMessage, progress: Long, max: Long) -> Unit)? = null, onComplete: ((isSuccess: Boolean, message: YIMMessage, errCode: Int, errMsg: String) -> Unit)? = null) {
        // JvmOverloads drops defaulted parameters from the last one backwards, so the shortest
        // Java overload is (conversationType, conversationID, filePath, duration) with compress
        // true. Java can never pass compress while leaving out timeout, option and the callbacks.
        _YIMCore.messageManager.sendVideoMessage(conversationType, conversationID, filePath, compress, duration, timeout, option, onMessage, onProgress, onComplete)
    }

    /// Clear conversation messages
    /// @param conversationType conversation type
    /// @param conversationID conversation ID
    @JvmOverloads
    fun clearLocalMessage(conversationType: YIMEnum_ConversationType, conversationID: String) {
        // Has no default parameters, so Java sees only this one signature.
        _YIMCore.messageManager.clearLocalMessage(conversationType, conversationID)
    }

    /// Delete message
    /// @param conversationType conversation type
    /// @param conversationID conversation ID
    /// @param messageID delete message's ID
    @JvmOverloads
    fun deleteLocalMessage(conversationType: YIMEnum_ConversationType, conversationID: String, messageID: String) {
        _YIMCore.messageManager.deleteLocalMessage(conversationType, conversationID, messageID)
    }

    /// Delete messages
    /// @param conversationType conversation type
    /// @param conversationID conversation ID
    /// @param messageIDs delete message's ID list
    @JvmOverloads
    fun deleteLocalMessages(conversationType: YIMEnum_ConversationType, conversationID: String, messageIDs: List<String>) {
        // The list is forwarded as given, including when it is empty or holds the same ID more
        // than once.
        _YIMCore.messageManager.deleteLocalMessages(conversationType, conversationID, messageIDs)
    }

    /// Query local message by ID
    /// @param conversationType conversation type
    /// @param conversationID conversation ID
    /// @param messageID query message's ID
    /// @param callback callback of message
    @JvmOverloads
    fun queryLocalMessageByID(conversationType: YIMEnum_ConversationType, conversationID: String, messageID: String, callback: ((message: YIMMessage?) -> Unit)) {
        // The callback receives a nullable message, so it has to handle null.
        _YIMCore.messageManager.queryLocalMessageByID(conversationType, conversationID, messageID, callback)
    }

    /// Query local messages by IDs
    /// @param conversationType conversation type
    /// @param conversationID conversation ID
    /// @param messageIDs query message's IDs
    /// @param callback callback of messages
    @JvmOverloads
    fun queryLocalMessagesByIDs(conversationType: YIMEnum_ConversationType, conversationID: String, messageIDs: List<String>, callback: ((messages: List<YIMMessage>?) -> Unit)) {
        // The list is forwarded as given, including when it is empty or holds the same ID more
        // than once.
        _YIMCore.messageManager.queryLocalMessagesByIDs(conversationType, conversationID, messageIDs, callback)
    }

    /// Update message
    /// @param message message data
    @JvmOverloads
    fun updateMessage(message: YIMMessage) {
        // Takes a YIMMessage directly with no conversation arguments, unlike the other local
        // operations here.
        _YIMCore.messageManager.updateMessage(message)
    }
}
