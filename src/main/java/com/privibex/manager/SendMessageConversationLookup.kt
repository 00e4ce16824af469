/*
 * Callback that takes a loaded conversation list and passes a pending send on to
 * __YIMMessageManager.startSendEntry, adding one final argument taken from the matching
 * conversation. The constructor only stores the send parameters, which are passed through
 * unchanged and in the same order on every path. invoke picks toInfo or fromInfo from the matching
 * conversation's last message, or null when there is no match. Each path calls startSendEntry
 * once, so every invocation triggers one send.
 */
package com.privibex.manager

import com.privibex.model.YIMAttachment
import com.privibex.model.YIMConversation
import com.privibex.model.YIMEnum_ConversationType
import com.privibex.model.YIMEnum_MessageType
import com.privibex.model.YIMPushOption

internal class SendMessageConversationLookup(
    private val conversationID: String,
    private val conversationType: YIMEnum_ConversationType,
    private val messageType: YIMEnum_MessageType,
    private val content: String,
    private val attachment: YIMAttachment?,
    private val manager: __YIMMessageManager,
    private val onlyInsert: Boolean,
    private val callbackStart: YIMClosure_MessageStart?,
    private val callbackFinish: YIMClosure_MessageFinish?,
    private val push: YIMPushOption,
    private val callbackUpload: YIMClosure_MessageUploadFile?
) : Function1<List<YIMConversation>?, Unit> {
    /**
     * p1 may be null or empty, and both give no match; find returns the first conversation with an
     * equal ID, so if IDs repeat, the earliest entry wins.
     */
    override fun invoke(p1: List<YIMConversation>?) {
//        找到会话
        val conversation = p1?.find { it.conversationID == conversationID }
        if (conversation != null) {
            // The branch follows the type stored on the last message, not the conversationType
            // passed in, and any type other than P2P always takes toInfo.
            when (conversation.lastMessage.conversationType) {
                YIMEnum_ConversationType.P2P -> {
//                    是我发送的消息 --> to
//                    不是我发送的消息 --> from
                    if (conversation.getIsMine()) {
                        // getIsMine true means the last message was outgoing, so the other party
                        // sits in toInfo.
                        __YIMMessageManager.startSendEntry(
                            this.conversationType,
                            this.messageType,
                            this.content,
                            this.attachment,
                            this.conversationID,
                            this.manager,
                            this.onlyInsert,
                            this.callbackStart,
                            this.callbackFinish,
                            this.push,
                            this.callbackUpload,
                            conversation.lastMessage.toInfo
                        )
                    } else {
                        // The last message came from the other side, so fromInfo holds the
                        // counterpart.
                        __YIMMessageManager.startSendEntry(
                            this.conversationType,
                            this.messageType,
                            this.content,
                            this.attachment,
                            this.conversationID,
                            this.manager,
                            this.onlyInsert,
                            this.callbackStart,
                            this.callbackFinish,
                            this.push,
                            this.callbackUpload,
                            conversation.lastMessage.fromInfo
                        )
                    }
                }

                else -> {
//                    其他会话类型 --> to
                    __YIMMessageManager.startSendEntry(
                        this.conversationType,
                        this.messageType,
                        this.content,
                        this.attachment,
                        this.conversationID,
                        this.manager,
                        this.onlyInsert,
                        this.callbackStart,
                        this.callbackFinish,
                        this.push,
                        this.callbackUpload,
                        conversation.lastMessage.toInfo
                    )
                }
            }
        } else {
            // With no list or no matching ID the send still goes ahead, with null as the final
            // argument.
            __YIMMessageManager.startSendEntry(
                this.conversationType,
                this.messageType,
                this.content,
                this.attachment,
                this.conversationID,
                this.manager,
                this.onlyInsert,
                this.callbackStart,
                this.callbackFinish,
                this.push,
                this.callbackUpload,
                null
            )
        }
    }
}
