/*
 * Carries a user's profile for a user center page: identity and display strings, follower and
 * following counts, counselor, live and online flags, the follow relation, the block state, and
 * the accid and chatroom ids. Non-null strings start at "" (blocked starts at "0") and their
 * setters reject null. Nullable fields start as null, counts start at 0, and booleans start at
 * false except isMy. The class only stores these values and derives nothing from them.
 */
package com.alvonix.lib_app.user.bean;

import com.example.lib_common.net.NetData;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 用户中心模型
 */
public final class UserCenterBean extends NetData {

    /**
     * 粉丝数
     */
    private int fansCount;

    /**
     * 性别
     */
    @NotNull
    private String gender;

    /**
     * 星座
     */
    @NotNull
    private String constellation;

    /**
     * 星座id
     */
    @Nullable
    private String constellationId;

    /**
     * 介绍
     */
    @Nullable
    private String introduce;

    /**
     * 咨询师等级名称
     */
    @Nullable
    private String counselorLevelName;

    /**
     * 是否为咨询师用户
     */
    private boolean isCounselor;

    /**
     * 是否正在直播
     */
    private boolean isLive;

    /**
     * 是否在线
     */
    private boolean isOnline;

    /**
     * 头像
     */
    @NotNull
    private String avatar;

    /**
     * 昵称
     */
    @NotNull
    private String nickname;

    /**
     * 关注条数
     */
    private int followCount;

    /**
     * 是否关注 是为关注不需要关注，否为未关注需要关注
     */
    @Nullable
    private Boolean isFollowed;

    /**
     * 是否为我的信息
     */
    private boolean isMy;

    /**
     * 用户背景图片地址
     */
    @NotNull
    private String backgroundUrl;

    /**
     * 是否被拉黑
     * '0' 未被拉黑
     * '1' 已被拉黑
     */
    @NotNull
    private String blocked;

    /**
     * accid
     */
    @NotNull
    private String accid = "";

    /**
     * 聊天室ID
     */
    @NotNull
    private String chatroomId = "";

    /**
     * The field initializers set accid and chatroomId before this body runs, so only the remaining
     * non-null strings are filled here. constellationId, introduce and counselorLevelName stay
     * null.
     */
    public UserCenterBean() {
        this.gender = "";
        this.constellation = "";
        this.avatar = "";
        this.nickname = "";
        this.backgroundUrl = "";
        // The bean reads as the viewer's own profile until setMy(false) is called, so a profile
        // that never gets that call is treated as the viewer's own.
        this.isMy = true;
        // Starts in the "0" state rather than "", so a fresh bean reads as not blocked under the
        // codes listed on the field.
        this.blocked = "0";
    }

    /**
     * 获取性别
     *
     * @return 性别
     */
    @NotNull
    public String getGender() {
        return gender;
    }

    /**
     * 设置性别
     *
     * @param gender 性别
     */
    public void setGender(@NotNull String gender) {
        // Null is rejected before the assignment, so a failed call leaves the old gender in place.
        Intrinsics.checkNotNullParameter(gender, "<set-?>");
        this.gender = gender;
    }

    /**
     * 获得星座
     *
     * @return 星座
     */
    @NotNull
    public String getConstellation() {
        return constellation;
    }

    /**
     * 设置星座
     *
     * @param constellation 星座
     */
    public void setConstellation(@NotNull String constellation) {
        Intrinsics.checkNotNullParameter(constellation, "<set-?>");
        this.constellation = constellation;
    }

    /**
     * 获取星座id
     *
     * @return 星座id
     */
    @Nullable
    public String getConstellationId() {
        return constellationId;
    }

    /**
     * 设置星座id
     *
     * @param constellationId 星座id
     */
    public void setConstellationId(@Nullable String constellationId) {
        // Unlike constellation, the id may be null, so readers must check it before use.
        this.constellationId = constellationId;
    }

    /**
     * 获取介绍
     *
     * @return 介绍
     */
    @Nullable
    public String getIntroduce() {
        return introduce;
    }

    /**
     * 设置介绍
     *
     * @param introduce 介绍
     */
    public void setIntroduce(@Nullable String introduce) {
        this.introduce = introduce;
    }

    /**
     * 是否为咨询师用户
     *
     * @return 是为true，否为false
     */
    public boolean isCounselor() {
        return isCounselor;
    }

    /**
     * 设置是否为咨询用户
     *
     * @param counselor 是为true，否为false
     */
    public void setCounselor(boolean counselor) {
        // This flag is independent of counselorLevelName, and setting it neither clears nor fills
        // the level name.
        isCounselor = counselor;
    }

    /**
     * 获取咨询师等级名称
     *
     * @return 咨询师等级名称
     */
    @Nullable
    public String getCounselorLevelName() {
        return counselorLevelName;
    }

    /**
     * 设置咨询师等级名称
     *
     * @param counselorLevelName 咨询师等级名称
     */
    public void setCounselorLevelName(@Nullable String counselorLevelName) {
        this.counselorLevelName = counselorLevelName;
    }

    /**
     * 是否开始直播
     *
     * @return 是为true，否为false
     */
    public boolean isLive() {
        return isLive;
    }

    /**
     * 设置是否开始直播
     *
     * @param live 是为true，否为false
     */
    public void setLive(boolean live) {
        isLive = live;
    }

    /**
     * 是否在线
     *
     * @return 是为true，否为false
     */
    public boolean isOnline() {
        return isOnline;
    }

    /**
     * 设置是否在线
     *
     * @param online 是为true，否为false
     */
    public void setOnline(boolean online) {
        isOnline = online;
    }

    /**
     * 获取头像
     *
     * @return 头像
     */
    @NotNull
    public String getAvatar() {
        return avatar;
    }

    /**
     * 设置头像
     */
    public void setAvatar(@NotNull String avatar) {
        Intrinsics.checkNotNullParameter(avatar, "<set-?>");
        this.avatar = avatar;
    }

    /**
     * 获取昵称
     *
     * @return 昵称
     */
    @NotNull
    public String getNickname() {
        return nickname;
    }

    /**
     * 设置昵称
     */
    public void setNickname(@NotNull String nickname) {
        Intrinsics.checkNotNullParameter(nickname, "<set-?>");
        this.nickname = nickname;
    }

    /**
     * 获取粉丝数
     *
     * @return 粉丝数
     */
    public int getFansCount() {
        return fansCount;
    }

    /**
     * 设置粉丝数
     */
    public void setFansCount(int fansCount) {
        // Accepts any int, including negatives; nothing here keeps the count at or above 0.
        this.fansCount = fansCount;
    }

    /**
     * 获取关注条数
     *
     * @return 关注条数
     */
    public int getFollowCount() {
        return followCount;
    }

    /**
     * 设置关注条数
     */
    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    /**
     * 判断是否关注此博主
     *
     * @return 关注为true，未关注为false
     */
    @Nullable
    public Boolean isFollowed() {
        // Returns a boxed Boolean with three states: true, false, or null when the follow state
        // was never set. Unboxing it straight into a boolean throws on null.
        return isFollowed;
    }

    /**
     * 设置是否关注此博主
     */
    public void setFollowed(@Nullable Boolean followed) {
        // Passing null restores the unknown state; it does not mean "not followed".
        isFollowed = followed;
    }

    /**
     * 判断是否为你
     *
     * @return 是为true，否为false
     */
    public boolean isMy() {
        return isMy;
    }

    /**
     * 设置是否为你
     */
    public void setMy(boolean my) {
        isMy = my;
    }

    /**
     * 获取用户背景图片地址
     *
     * @return 用户背景图片地址
     */
    @NotNull
    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    /**
     * 设置用户背景图片地址
     */
    public void setBackgroundUrl(@NotNull String backgroundUrl) {
        Intrinsics.checkNotNullParameter(backgroundUrl, "<set-?>");
        this.backgroundUrl = backgroundUrl;
    }

    /**
     * 咨询师是否拉黑该用户
     * '0' 未被拉黑
     * '1' 已被拉黑
     *
     * @return 是否被拉黑
     */
    @NotNull
    public String getBlocked() {
        // The block state is kept as a string code, so compare it with "1" or "0" rather than
        // treating it as a boolean.
        return blocked;
    }

    /**
     * 咨询师是否拉黑该用户
     *
     * @param blocked 被拉黑：1，未被拉黑：0
     */
    public void setBlocked(@NotNull String blocked) {
        // Only null is refused; any other string is stored, including codes other than "0" and
        // "1".
        Intrinsics.checkNotNullParameter(blocked, "<set-?>");
        this.blocked = blocked;
    }

    /**
     * 获取accid
     *
     * @return accid
     */
    @NotNull
    public String getAccid() {
        return accid;
    }

    /**
     * 设置accid
     *
     * @param accid accid
     */
    public void setAccid(@NotNull String accid) {
        // Uses the same null check as the other string setters, so accid can be cleared only to an
        // empty string, never to null.
        Intrinsics.checkNotNullParameter(accid, "<set-?>");
        this.accid = accid;
    }

    /**
     * 获取聊天室ID
     *
     * @return 聊天室ID
     */
    @NotNull
    public String getChatroomId() {
        return chatroomId;
    }

    /**
     * 设置聊天室ID
     *
     * @param chatroomId 聊天室ID
     */
    public void setChatroomId(@NotNull String chatroomId) {
        // Like accid, the chatroom id cannot be set to null here, and a bean whose id was never
        // set returns "" from getChatroomId.
        Intrinsics.checkNotNullParameter(chatroomId, "<set-?>");
        this.chatroomId = chatroomId;
    }
}
