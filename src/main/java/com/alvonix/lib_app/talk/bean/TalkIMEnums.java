/*
 * Names the six message kinds and ties each one to a string code.
 */
package com.alvonix.lib_app.talk.bean;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

/**
 * 即时通讯通用枚举类
 */
public enum TalkIMEnums {

    /**
     * For each constant, the Gson SerializedName value and the rawValue passed to the constructor
     * are the same string, so JSON mapping and getRawValue give the same code.
     */
    @SerializedName("1001")
    Text("1001"),

    @SerializedName("1002")
    Audio("1002"),

    @SerializedName("1003")
    Image("1003"),

    @SerializedName("1004")
    Video("1004"),

    @SerializedName("1005")
    Question("1005"),

    @SerializedName("1006")
    Gift("1006");

    /**
     * 字符串获取枚举值
     */
    @NotNull
    private final String rawValue;

    /**
     * 构造方法
     *
     * @param rawValue 原始值
     */
    TalkIMEnums(String rawValue) {
        this.rawValue = rawValue;
    }


    /**
     * 获取枚举的原始值
     *
     * @return 枚举的原始值
     */
    @NotNull
    public String getRawValue() {
        return rawValue;
    }
}
