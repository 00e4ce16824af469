/*
 * Mutable record of a message ID, a conversation ID and a conversation type. Fields start as empty
 * strings and YIMEnum_ConversationType.UnKnown, so a new instance returns non-null values before
 * any setter runs; the setters replace values without checks.
 */
package com.privibex.model;

import org.jetbrains.annotations.NotNull;

public final class YIMRevokeMessage {
    @NotNull
    private String messageID = "";
    
    @NotNull
    private String conversationID = "";
    
    @NotNull
    private YIMEnum_ConversationType conversationType = YIMEnum_ConversationType.UnKnown;
    
    @NotNull
    public final String getConversationID() {
        return this.conversationID;
    }
    
    @NotNull
    public final YIMEnum_ConversationType getConversationType() {
        return this.conversationType;
    }
    
    @NotNull
    public final String getMessageID() {
        return this.messageID;
    }
    
    public final void setConversationID(@NotNull String value) {
        this.conversationID = value;
    }
    
    public final void setConversationType(@NotNull YIMEnum_ConversationType value) {
        this.conversationType = value;
    }
    
    public final void setMessageID(@NotNull String value) {
        this.messageID = value;
    }
}
