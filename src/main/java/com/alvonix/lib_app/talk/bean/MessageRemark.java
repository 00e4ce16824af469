/*
 * Wraps one optional remark string. There is no no-argument constructor, so every instance is
 * built with a remark, which may be null and can be replaced later.
 */
package com.alvonix.lib_app.talk.bean;

import com.example.lib_common.net.NetData;

import org.jetbrains.annotations.Nullable;

/**
 * 消息备注
 */
public final class MessageRemark extends NetData {

    /**
     * 备注
     */
    @Nullable
    private String remark;

    /**
     * 构造方法
     *
     * @param remark 备注
     */
    public MessageRemark(@Nullable String remark) {
        this.remark = remark;
    }

    @Nullable
    public String getRemark() {
        return remark;
    }

    public void setRemark(@Nullable String remark) {
        this.remark = remark;
    }
}
