/*
 * Models a chat message for callers, built either empty or from a stored _YIMTable_Message row
 * whose values it reads once. The sender and receiver IDs together with the conversation type
 * drive the derived values. getIsMine compares the sender with _YIMSDK's current user.
 * getConversationID and getConversationInfo use that result to pick the other party in P2P chats,
 * or the receiver in Team and ChatRoom chats.
 */
package com.privibex.model;

import com.privibex.utils._YIMTable_Message;

import java.util.Map;
import java.util.Objects;

public final class YIMMessage {
    private YIMAttachment attachment;
    private String content;
    private YIMEnum_ConversationType conversationType;
    private String from;
    private YIMInfo fromInfo;
    private String id;
    private boolean isRevoke;
    /**
     * Declared with a wildcard value type; getLocalExt casts it back to Map<String, Object>
     * without a check.
     */
    private Map<String, ? extends Object> localExt;
    private YIMEnum_MessageState messageState;
    private YIMEnum_MessageType messageType;
    private long time;
    private String to;
    private YIMInfo toInfo;

    /**
     * Only id, from, to and the three enums get defaults. Content, attachment, localExt and both
     * info objects stay null.
     */
    public YIMMessage() {
        this.id = "";
        this.from = "";
        this.to = "";
        this.conversationType = YIMEnum_ConversationType.UnKnown;
        this.messageType = YIMEnum_MessageType.UnKnown;
        this.messageState = YIMEnum_MessageState.UnKnown;
    }

    /**
     * The same defaults are applied first and then overwritten from the row, so a null returned by
     * the row replaces the default with null.
     */
    public YIMMessage(_YIMTable_Message message) {
        this.id = "";
        this.from = "";
        this.to = "";
        this.conversationType = YIMEnum_ConversationType.UnKnown;
        this.messageType = YIMEnum_MessageType.UnKnown;
        this.messageState = YIMEnum_MessageState.UnKnown;
        this.id = message.getId();
        this.content = message.getContent();
        this.from = message.getFrom();
        this.fromInfo = message.getFromInfo();
        this.to = message.getTo();
        this.conversationType = message.getConversationType();
        this.messageType = message.getMessageType();
        this.messageState = message.getMessageState();
        this.time = message.getTime();
        this.localExt = message.getLocalExt();
        this.isRevoke = message.isRevoke();
        this.attachment = message.getAttachment();
    }


    public final YIMAttachment getAttachment() {
        return this.attachment;
    }

    public final String getContent() {
        return this.content;
    }

    // In a P2P chat the conversation is named after the other party.
    public final String getConversationID() {
        // Example with current user "u1": a P2P message from "u1" to "u2" gives "u2", and one from
        // "u2" to "u1" also gives "u2". Team and ChatRoom return the receiver, and UnKnown returns
        // "".
        switch (this.conversationType) {
            case P2P:
                return getIsMine() ? this.to : this.from;
            case Team:
                return this.to;
            case ChatRoom:
                return this.to;
            default:
                return "";
        }
    }

    public final YIMInfo getConversationInfo() {
        // Mirrors getConversationID but picks between the info objects. UnKnown returns null, and
        // so does a branch whose chosen info was never set.
        switch (this.conversationType) {
            case P2P:
                return getIsMine() ? this.toInfo : this.fromInfo;
            case Team:
                return this.toInfo;
            case ChatRoom:
                return this.toInfo;
            default:
                return null;
        }
    }

    public final YIMEnum_ConversationType getConversationType() {
        return this.conversationType;
    }

    public final String getFrom() {
        return this.from;
    }

    public final YIMInfo getFromInfo() {
        return this.fromInfo;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Objects.equals treats two nulls as equal, so a message with a null sender counts as mine
     * while the current user is also null.
     */
    public final boolean getIsMine() {
        return Objects.equals(this.from, _YIMSDK.INSTANCE.getCurrentUser());
    }

    public final Map<String, Object> getLocalExt() {
        // Returns the same map object that was set rather than a copy, so callers share it with
        // this message.
        return (Map<String, Object>) this.localExt;
    }

    public final YIMEnum_MessageState getMessageState() {
        return this.messageState;
    }

    public final YIMEnum_MessageType getMessageType() {
        return this.messageType;
    }

    public final long getTime() {
        return this.time;
    }

    public final String getTo() {
        return this.to;
    }

    public final YIMInfo getToInfo() {
        return this.toInfo;
    }

    public final boolean isRevoke() {
        return this.isRevoke;
    }

    public final void setAttachment(YIMAttachment attachment) {
        this.attachment = attachment;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    /**
     * Changing the type changes which of to and from getConversationID and getConversationInfo
     * choose.
     */
    public final void setConversationType(YIMEnum_ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    /**
     * Changing the sender also changes getIsMine and, in a P2P chat, the derived conversation ID
     * and info.
     */
    public final void setFrom(String from) {
        this.from = from;
    }

    public final void setFromInfo(YIMInfo fromInfo) {
        this.fromInfo = fromInfo;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLocalExt(Map<String, ? extends Object> localExt) {
        this.localExt = localExt;
    }

    public final void setMessageState(YIMEnum_MessageState messageState) {
        this.messageState = messageState;
    }

    public final void setMessageType(YIMEnum_MessageType messageType) {
        this.messageType = messageType;
    }

    public final void setRevoke(boolean isRevoke) {
        this.isRevoke = isRevoke;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setTo(String to) {
        this.to = to;
    }

    public final void setToInfo(YIMInfo toInfo) {
        this.toInfo = toInfo;
    }
}
