/*
 * Message content kinds with string codes. Audio through File use the same codes as
 * YIMEnum_AttachmentType, Text is "0", Custom is "5" and UnKnown is "".
 */
package com.privibex.model;

import com.google.gson.annotations.SerializedName;

public enum YIMEnum_MessageType {
    @SerializedName("") UnKnown(""),
    @SerializedName("0") Text("0"),
    @SerializedName("1") Audio("1"),
    @SerializedName("2") Image("2"),
    @SerializedName("3") Video("3"),
    @SerializedName("4") File("4"),
    @SerializedName("5") Custom("5");

    private final String rawValue;

    YIMEnum_MessageType(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
