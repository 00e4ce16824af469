/*
 * Direction of a history query, older ("1") or newer ("2"), with "" as UnKnown; the Gson names
 * match the raw values.
 */
package com.privibex.model;

import com.google.gson.annotations.SerializedName;

public enum YIMEnum_QueryDirection {
    @SerializedName("") UnKnown(""),
    @SerializedName("1") Old("1"),
    @SerializedName("2") New("2");

    private final String rawValue;

    YIMEnum_QueryDirection(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
