/*
 * Holds one label and value pair for a gift quantity, both kept as strings. Each setter rejects
 * null, so as long as values come in through the setters, the getters never return null.
 */
package com.alvonix.lib_app.talk.bean;

import com.example.lib_common.net.NetData;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 礼物数量实体
 */
public final class CountBean extends NetData {

    /**
     * 标题
     */
    @NotNull
    private String dictLabel;

    /**
     * 数量
     */
    @NotNull
    private String dictValue;

    /**
     * 构造方法
     */
    public CountBean() {
        // Starts both fields as empty strings rather than null, so readers can call string methods
        // on a bean that was never filled.
        this.dictLabel = "";
        this.dictValue = "";
    }

    /**
     * 获取标题
     *
     * @return 标题
     */
    @NotNull
    public String getDictLabel() {
        return dictLabel;
    }

    /**
     * 设置标题
     *
     * @param dictLabel 标题
     */
    public void setDictLabel(@NotNull String dictLabel) {
        // The null check throws before the assignment, so a failed call leaves the previous label
        // in place.
        Intrinsics.checkNotNullParameter(dictLabel, "<set-?>");
        this.dictLabel = dictLabel;
    }

    /**
     * 获取数量
     *
     * @return 数量
     */
    @NotNull
    public String getDictValue() {
        return dictValue;
    }

    /**
     * 设置数量
     *
     * @param dictValue 数量
     */
    public void setDictValue(@NotNull String dictValue) {
        Intrinsics.checkNotNullParameter(dictValue, "<set-?>");
        this.dictValue = dictValue;
    }
}
