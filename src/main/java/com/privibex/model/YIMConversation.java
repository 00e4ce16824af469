/*
 * Wraps a stored conversation row for callers, reading the last message, unread count and top and
 * disturb flags out of _YIMTable_Conversation once, at construction. The conversation ID, its info
 * and whether it belongs to the current user are not stored. Each call derives them from the last
 * message, so replacing that message with setLastMessage changes all three.
 */
package com.privibex.model;

import com.privibex.utils._YIMTable_Conversation;

public final class YIMConversation {
    private YIMMessage lastMessage;
    private boolean isDisturb;
    private boolean isTop;
    private int unRead;

    public YIMConversation(_YIMTable_Conversation conversation) {
        // Values are read from the row only here. Later changes to the row do not reach this
        // object, and changes made through the setters do not reach the row.
        this.lastMessage = new YIMMessage(conversation.getLastMessage());
        this.unRead = conversation.getUnRead();
        this.isTop = conversation.isTop();
        this.isDisturb = conversation.isDisturb();
    }

    public final String getConversationID() {
        return this.lastMessage.getConversationID();
    }

    public final YIMInfo getConversationInfo() {
        return this.lastMessage.getConversationInfo();
    }

    public final boolean getIsMine() {
        return this.lastMessage.getIsMine();
    }

    public final YIMMessage getLastMessage() {
        return this.lastMessage;
    }

    public final int getUnRead() {
        return this.unRead;
    }

    public final boolean isDisturb() {
        return this.isDisturb;
    }

    public final boolean isTop() {
        return this.isTop;
    }

    public final void setDisturb(boolean isDisturb) {
        this.isDisturb = isDisturb;
    }

    public final void setLastMessage(YIMMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public final void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    // The receipt step (SendMessageReceipt2) names the unread count so
    public final int getUnReadCount() {
        return this.unRead;
    }

    /**
     * getUnReadCount/setUnReadCount and getUnRead/setUnRead read and write the same unRead field,
     * so either pair can be used.
     */
    public final void setUnReadCount(int unReadCount) {
        this.unRead = unReadCount;
    }

    public final void setUnRead(int unRead) {
        this.unRead = unRead;
    }
}
