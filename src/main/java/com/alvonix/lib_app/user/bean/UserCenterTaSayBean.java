/*
 * Read-only model of a post that a user published, with the author, time, text, media URLs, like
 * count, audit state, tags and category all stored as strings. Every field is final and has only a
 * getter, so after construction the values change only through reflective writes, never through
 * this class.
 */
package com.alvonix.lib_app.user.bean;

import com.example.lib_common.net.NetData;

import org.jetbrains.annotations.NotNull;

/**
 * 用户发布的说说模型
 */
public final class UserCenterTaSayBean extends NetData {

    @NotNull
    private final String createBy;

    @NotNull
    private final String createTime;

    @NotNull
    private final String id;

    @NotNull
    private final String title;

    @NotNull
    private final String nickname;

    @NotNull
    private final String content;

    @NotNull
    private final String userId;

    @NotNull
    private final String coverUrl;

    @NotNull
    private final String fileUrl;

    /**
     * The like count is held as a string, so a caller that needs a number must parse it and handle
     * "" or non-numeric text.
     */
    @NotNull
    private final String likeCount;

    @NotNull
    private final String avatar;

    /**
     * '0'未审核
     * '1'审核通过
     * '2'审核不通过
     */
    @NotNull
    private final String auditState;

    @NotNull
    private final String tags;

    @NotNull
    private final String category;

    /**
     * 构造方法，字段在构造方法中赋值，使反序列化写入的值能被读取
     */
    public UserCenterTaSayBean() {
        // Giving each final field "" meets Java's definite-assignment rule, and a field that is
        // never filled reads as empty rather than null.
        createBy = "";
        createTime = "";
        id = "";
        title = "";
        nickname = "";
        content = "";
        userId = "";
        coverUrl = "";
        fileUrl = "";
        likeCount = "";
        avatar = "";
        // The empty default matches none of the three documented codes, so a check for "1" treats
        // an unfilled post as not approved.
        auditState = "";
        tags = "";
        category = "";
    }

    /**
     * 获取审核是否通过
     *
     * @return '0'未审核
     * '1'审核通过
     * '2'审核不通过
     */
    @NotNull
    public String getAuditState() {
        return auditState;
    }

    /**
     * 获取用户头像
     *
     * @return 用户头像
     */
    @NotNull
    public String getAvatar() {
        return avatar;
    }

    /**
     * 获取文章属于什么分组
     *
     * @return 文章属于什么分组
     */
    @NotNull
    public String getCategory() {
        return category;
    }

    /**
     * 获取文章内容
     *
     * @return 文章内容
     */
    @NotNull
    public String getContent() {
        return content;
    }

    /**
     * 获取封面地址
     *
     * @return 封面地址
     */
    @NotNull
    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * 获取文章作者
     *
     * @return 文章作者
     */
    @NotNull
    public String getCreateBy() {
        return createBy;
    }

    /**
     * 获取文章创建时间
     *
     * @return 文章创建时间
     */
    @NotNull
    public String getCreateTime() {
        return createTime;
    }

    /**
     * 获取音频或视频地址
     *
     * @return 音频或视频地址
     */
    @NotNull
    public String getFileUrl() {
        // Returns "" when no media value was set, so callers should test for empty before loading.
        return fileUrl;
    }

    /**
     * 获取文章id
     *
     * @return 文章id
     */
    @NotNull
    public String getId() {
        return id;
    }

    /**
     * 获取点赞数
     *
     * @return 点赞数
     */
    @NotNull
    public String getLikeCount() {
        return likeCount;
    }

    /**
     * 获取用户名称
     *
     * @return 用户名称
     */
    @NotNull
    public String getNickname() {
        return nickname;
    }

    /**
     * 获取标签
     *
     * @return 标签
     */
    @NotNull
    public String getTags() {
        return tags;
    }

    /**
     * 获取标题
     *
     * @return 标题
     */
    @NotNull
    public String getTitle() {
        return title;
    }

    /**
     * 获取用户id
     *
     * @return 用户id
     */
    @NotNull
    public String getUserId() {
        // userId and createBy are separate fields, and this class never compares or syncs them.
        return userId;
    }
}
