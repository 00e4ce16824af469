/*
 * Attachment kinds with the string raw values used in JSON and storage. @SerializedName makes Gson
 * write the same code that getRawValue returns, and UnKnown maps to "".
 */
package com.privibex.model;

import com.google.gson.annotations.SerializedName;

public enum YIMEnum_AttachmentType {
    @SerializedName("") UnKnown(""),
    @SerializedName("1") Audio("1"),
    @SerializedName("2") Image("2"),
    @SerializedName("3") Video("3"),
    @SerializedName("4") File("4");

    private final String rawValue;

    YIMEnum_AttachmentType(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
