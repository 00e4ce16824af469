/*
 * Models one report option: a dictionary value and label, both non-null strings that start at "",
 * and a checked flag that is false by default.
 */
package com.alvonix.lib_app.user.bean;

import com.example.lib_common.net.NetData;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 用户中心举报选项
 */
public final class UserCenterReportBean extends NetData {

    /**
     * 字典值
     */
    @NotNull
    private String dictValue;

    /**
     * 字典标签
     */
    @NotNull
    private String dictLabel;

    /**
     * 是否被选中
     */
    private boolean isChecked;

    /**
     * 构造方法
     */
    public UserCenterReportBean() {
        // Empty strings ensure that an option built without data still has a non-null label and
        // value to display or send.
        this.dictValue = "";
        this.dictLabel = "";
    }

    /**
     * 获取字典值
     *
     * @return 字典值
     */
    @NotNull
    public String getDictValue() {
        return dictValue;
    }

    /**
     * 设置字典值
     */
    public void setDictValue(@NotNull String dictValue) {
        // The null check throws before the assignment, keeping the previous value.
        Intrinsics.checkNotNullParameter(dictValue, "<set-?>");
        this.dictValue = dictValue;
    }

    /**
     * 获取字典标签
     *
     * @return 字典标签
     */
    @NotNull
    public String getDictLabel() {
        return dictLabel;
    }

    /**
     * 设置字典标签
     */
    public void setDictLabel(@NotNull String dictLabel) {
        Intrinsics.checkNotNullParameter(dictLabel, "<set-?>");
        this.dictLabel = dictLabel;
    }

    /**
     * 是否被选中
     *
     * @return 是为true，否为false
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * 设置是否被选中
     */
    public void setChecked(boolean checked) {
        // Sets only this option's flag; unchecking other options, as a single-choice list would
        // need, is not done here.
        isChecked = checked;
    }
}
