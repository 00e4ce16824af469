/*
 * Models one top-level reply on a post: who wrote it, whom it answers, its text, liking state and
 * a page of nested replies held as PostReplySubBean. Every non-null string starts empty and its
 * setter rejects null, so reads never return null for those fields; the nullable ones may be null.
 * The nested list and the count of nested replies are separate fields that nothing here keeps in
 * step, so a caller that adds or removes entries must update numberOfSubordinateComments itself.
 */
package com.alvonix.lib_app.post.detail.bean;

import com.example.lib_common.net.NetData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PostReplyBean extends NetData {
    /**
     * Id, pid and mainId are all strings; this class does not check or link them, so any relation
     * between a reply and its parent is up to the caller.
     */
    @NotNull
    private String id;
    @NotNull
    private String pid;
    @NotNull
    private String content;
    @NotNull
    private String userId;
    @NotNull
    private String mainId;
    @NotNull
    private String toUserId;
    @NotNull
    private String category;
    @NotNull
    private String nickname;
    @NotNull
    private String avatar;
    @NotNull
    private String address;
    /**
     * Of the three nullable strings only roleId is set to empty by the constructor;
     * constellationId and levelName start null.
     */
    @Nullable
    private String constellationId;
    @Nullable
    private String roleId;
    @Nullable
    private String levelName;
    private int likeCount;
    /**
     * Holds the liked state as text, starting as "false"; a check against it must compare strings
     * rather than read a boolean, and any other text is stored as given.
     */
    @NotNull
    private String currentUserLike;
    /**
     * Starts at 0 and is independent of subordinateComments, which may still be null even when
     * this count is positive.
     */
    private int numberOfSubordinateComments;
    /**
     * Null until setSubordinateComments is called; the list passed in is stored as is, so later
     * changes to it show up here.
     */
    @Nullable
    private ArrayList<PostReplySubBean> subordinateComments;
    /**
     * Defaults to 0; it is only stored, never used in this class.
     */
    private int pageNum;
    /**
     * Creation time is kept as a string, unlike PostDetailBean which uses a long, so it has to be
     * parsed before any comparison.
     */
    @NotNull
    private String createTime;

    public PostReplyBean() {
        this.id = "";
        this.pid = "";
        this.content = "";
        this.userId = "";
        this.mainId = "";
        this.toUserId = "";
        this.category = "";
        this.nickname = "";
        this.avatar = "";
        this.address = "";
        // Seeded as "false" rather than empty so a freshly built reply reads as not liked.
        this.currentUserLike = "false";
        this.createTime = "";
        // roleId is nullable yet seeded empty here, so it is null only after setRoleId(null).
        this.roleId = "";
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    public final void setId(@NotNull String id) {
        // Each non-null setter checks its argument first, so a null throws and the old value
        // stays.
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    @NotNull
    public final String getPid() {
        return this.pid;
    }

    public final void setPid(@NotNull String pid) {
        Intrinsics.checkNotNullParameter(pid, "<set-?>");
        this.pid = pid;
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    public final void setContent(@NotNull String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    @NotNull
    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(@NotNull String userId) {
        Intrinsics.checkNotNullParameter(userId, "<set-?>");
        this.userId = userId;
    }

    @NotNull
    public final String getMainId() {
        return this.mainId;
    }

    public final void setMainId(@NotNull String mainId) {
        Intrinsics.checkNotNullParameter(mainId, "<set-?>");
        this.mainId = mainId;
    }

    @NotNull
    public final String getToUserId() {
        return this.toUserId;
    }

    public final void setToUserId(@NotNull String toUserId) {
        Intrinsics.checkNotNullParameter(toUserId, "<set-?>");
        this.toUserId = toUserId;
    }

    @NotNull
    public final String getCategory() {
        return this.category;
    }

    public final void setCategory(@NotNull String category) {
        Intrinsics.checkNotNullParameter(category, "<set-?>");
        this.category = category;
    }

    @NotNull
    public final String getNickname() {
        return this.nickname;
    }

    public final void setNickname(@NotNull String nickname) {
        Intrinsics.checkNotNullParameter(nickname, "<set-?>");
        this.nickname = nickname;
    }

    @NotNull
    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(@NotNull String avatar) {
        Intrinsics.checkNotNullParameter(avatar, "<set-?>");
        this.avatar = avatar;
    }

    @NotNull
    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(@NotNull String address) {
        Intrinsics.checkNotNullParameter(address, "<set-?>");
        this.address = address;
    }

    @Nullable
    public final String getConstellationId() {
        return this.constellationId;
    }

    public final void setConstellationId(@Nullable String constellationId) {
        this.constellationId = constellationId;
    }

    @Nullable
    public final String getRoleId() {
        return this.roleId;
    }

    public final void setRoleId(@Nullable String roleId) {
        this.roleId = roleId;
    }

    @Nullable
    public final String getLevelName() {
        return this.levelName;
    }

    public final void setLevelName(@Nullable String levelName) {
        this.levelName = levelName;
    }

    public final int getLikeCount() {
        return this.likeCount;
    }

    public final void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public final int getNumberOfSubordinateComments() {
        return this.numberOfSubordinateComments;
    }

    public final void setNumberOfSubordinateComments(int numberOfSubordinateComments) {
        this.numberOfSubordinateComments = numberOfSubordinateComments;
    }

    @Nullable
    public final ArrayList<PostReplySubBean> getSubordinateComments() {
        return this.subordinateComments;
    }

    public final void setSubordinateComments(@Nullable ArrayList<PostReplySubBean> subordinateComments) {
        this.subordinateComments = subordinateComments;
    }

    public final int getPageNum() {
        return this.pageNum;
    }

    public final void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }


    @NotNull
    public final String getCurrentUserLike() {
        return this.currentUserLike;
    }

    public final void setCurrentUserLike(@NotNull String currentUserLike) {
        Intrinsics.checkNotNullParameter(currentUserLike, "<set-?>");
        this.currentUserLike = currentUserLike;
    }

    @NotNull
    public final String getCreateTime() {
        return this.createTime;
    }

    public final void setCreateTime(@NotNull String createTime) {
        Intrinsics.checkNotNullParameter(createTime, "<set-?>");
        this.createTime = createTime;
    }
}
