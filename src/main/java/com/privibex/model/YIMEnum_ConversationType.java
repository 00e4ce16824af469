/*
 * Conversation kinds keyed by the string codes "0" to "2", with UnKnown as "". YIMMessage switches
 * on them to derive conversation IDs and info.
 */
package com.privibex.model;

import com.google.gson.annotations.SerializedName;

public enum YIMEnum_ConversationType {
    @SerializedName("") UnKnown(""),
    @SerializedName("0") P2P("0"),
    @SerializedName("1") Team("1"),
    @SerializedName("2") ChatRoom("2");

    private final String rawValue;

    YIMEnum_ConversationType(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
