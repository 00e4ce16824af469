package com.alvonix.lib_app.talk.bean;

import com.example.lib_common.net.NetData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 即时通讯message通用模型
 */
public final class TalkMessageBean extends NetData {

    /**
     * 消息内容
     */
    @Nullable
    private String content;

    /**
     * 消息类型
     */
    @Nullable
    private TalkIMEnums messageType;

    /**
     * 来人信息
     */
    @Nullable
    private FromTalkBean fromInfo;

    /**
     * 去人信息
     */
    @Nullable
    private ToTalkBean toInfo;

    /**
     * 构造方法
     *
     * @param content 消息内容
     * @param messageType 消息类型
     * @param fromInfo 来人信息
     * @param toInfo 去人信息
     */
    public TalkMessageBean(@Nullable String content, @Nullable TalkIMEnums messageType, @Nullable FromTalkBean fromInfo, @Nullable ToTalkBean toInfo) {
        // There is no no-argument constructor, so every instance is built with all four values.
        // Any of them, messageType included, may be null.
        this.content = content;
        this.messageType = messageType;
        this.fromInfo = fromInfo;
        this.toInfo = toInfo;
    }

    /**
     * 获取消息内容
     *
     * @return 消息内容
     */
    @Nullable
    public String getContent() {
        return content;
    }

    /**
     * 设置消息内容
     *
     * @param content 消息内容
     */
    public void setContent(@Nullable String content) {
        this.content = content;
    }

    /**
     * 获取消息类型
     *
     * @return 消息类型
     */
    @Nullable
    public TalkIMEnums getMessageType() {
        // Null when no type was set, so callers cannot assume one of the six codes.
        return messageType;
    }

    /**
     * 设置消息类型
     *
     * @param messageType 消息类型
     */
    public void setMessageType(@Nullable TalkIMEnums messageType) {
        this.messageType = messageType;
    }

    /**
     * 获取发送用户信息
     *
     * @return 发送用户信息
     */
    @Nullable
    public FromTalkBean getFromInfo() {
        return fromInfo;
    }

    /**
     * 设置发送用户信息
     *
     * @param fromInfo 发送用户信息
     */
    public void setFromInfo(@Nullable FromTalkBean fromInfo) {
        this.fromInfo = fromInfo;
    }

    /**
     * 获取被发送用户信息
     *
     * @return 被发送用户信息
     */
    @Nullable
    public ToTalkBean getToInfo() {
        return toInfo;
    }

    /**
     * 设置被发送用户信息
     *
     * @param toInfo 被发送用户信息
     */
    public void setToInfo(@Nullable ToTalkBean toInfo) {
        this.toInfo = toInfo;
    }

    @NotNull
    @Override
    public String toString() {
        // A null field prints as "null". fromInfo and toInfo print through their own toString, and
        // messageType prints its constant name, not its code.
        return "content=" + content + ",messageType=" + messageType + ",fromInfo=" + fromInfo + ",toInfo=" + toInfo;
    }
}
