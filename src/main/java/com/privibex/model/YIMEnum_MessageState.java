/*
 * Delivery states of a message as string codes, from Sending ("1") through unread or read success
 * to Fail ("4"). Gson writes the same codes that getRawValue returns.
 */
package com.privibex.model;

import com.google.gson.annotations.SerializedName;

public enum YIMEnum_MessageState {
    @SerializedName("") UnKnown(""),
    @SerializedName("1") Sending("1"),
    @SerializedName("2") Success_UnRead("2"),
    @SerializedName("3") Success_Read("3"),
    @SerializedName("4") Fail("4");

    private final String rawValue;

    YIMEnum_MessageState(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
