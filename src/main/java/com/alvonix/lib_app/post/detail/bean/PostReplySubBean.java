package com.alvonix.lib_app.post.detail.bean;

import com.example.lib_common.net.NetData;

import iw.k_2;
import iw.l_2;

import st.f0_2;

public final class PostReplySubBean extends NetData {
    /**
     * Ids are text, so compare them with equals rather than ==.
     */
    @k_2
    private String id;
    @k_2
    private String pid;
    @k_2
    private String content;
    @k_2
    private String userId;
    @k_2
    private String mainId;
    @k_2
    private String toUserId;
    @k_2
    private String category;
    @k_2
    private String nickname;
    @k_2
    private String avatar;
    @k_2
    private String address;
    @l_2
    private String constellationId;
    @l_2
    private String roleId;
    @l_2
    private String levelName;
    /**
     * likeCount and currentUserLike are independent, so a like toggle must update both; the bean
     * does not link them.
     */
    private int likeCount;
    /**
     * isNeedUpName and toNickname are set separately, and nothing here fills toNickname when the
     * flag becomes true, so it can still be null.
     */
    private boolean isNeedUpName;
    @l_2
    private String toNickname;

    /**
     * createTime is a String here, unlike the long createTime on PostDetailBean.
     */
    @k_2
    private String createTime;

    @k_2
    private String currentUserLike;

    /**
     * This bean holds no list of its own, so this count is all it carries about replies below it.
     */
    private int numberOfSubordinateComments;

    /**
     * Every text field except constellationId, levelName and toNickname gets a value here, so only
     * those three start null. roleId starts as "" even though its setter takes null.
     */
    public PostReplySubBean() {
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
        this.createTime = "";
        // The like flag is text defaulting to "false", not a boolean, so it must be compared as a
        // string.
        this.currentUserLike = "false";
        this.roleId = "";
    }

    @k_2
    public final String getId() {
        return this.id;
    }

    public final void setId(@k_2 String id) {
        f0_2.p(id, "<set-?>");
        this.id = id;
    }

    @k_2
    public final String getPid() {
        return this.pid;
    }

    public final void setPid(@k_2 String pid) {
        f0_2.p(pid, "<set-?>");
        this.pid = pid;
    }

    @k_2
    public final String getContent() {
        return this.content;
    }

    public final void setContent(@k_2 String content) {
        f0_2.p(content, "<set-?>");
        this.content = content;
    }

    public final boolean isNeedUpName() {
        return this.isNeedUpName;
    }

    public final void setNeedUpName(boolean needUpName) {
        this.isNeedUpName = needUpName;
    }

    @k_2
    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(@k_2 String userId) {
        f0_2.p(userId, "<set-?>");
        this.userId = userId;
    }

    @k_2
    public final String getMainId() {
        return this.mainId;
    }

    public final void setMainId(@k_2 String mainId) {
        f0_2.p(mainId, "<set-?>");
        this.mainId = mainId;
    }

    @k_2
    public final String getToUserId() {
        return this.toUserId;
    }

    public final void setToUserId(@k_2 String toUserId) {
        f0_2.p(toUserId, "<set-?>");
        this.toUserId = toUserId;
    }

    @k_2
    public final String getCategory() {
        return this.category;
    }

    public final void setCategory(@k_2 String category) {
        f0_2.p(category, "<set-?>");
        this.category = category;
    }

    @k_2
    public final String getNickname() {
        return this.nickname;
    }

    public final void setNickname(@k_2 String nickname) {
        f0_2.p(nickname, "<set-?>");
        this.nickname = nickname;
    }

    @k_2
    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(@k_2 String avatar) {
        f0_2.p(avatar, "<set-?>");
        this.avatar = avatar;
    }

    @k_2
    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(@k_2 String address) {
        f0_2.p(address, "<set-?>");
        this.address = address;
    }

    @l_2
    public final String getConstellationId() {
        return this.constellationId;
    }

    public final void setConstellationId(@l_2 String constellationId) {
        this.constellationId = constellationId;
    }

    @l_2
    public final String getRoleId() {
        return this.roleId;
    }

    public final void setRoleId(@l_2 String roleId) {
        this.roleId = roleId;
    }

    @l_2
    public final String getLevelName() {
        return this.levelName;
    }

    @l_2
    public final String getToNickname() {
        return this.toNickname;
    }

    public final void setToNickname(@l_2 String toNickname) {
        this.toNickname = toNickname;
    }

    public final void setLevelName(@l_2 String levelName) {
        this.levelName = levelName;
    }

    public final int getLikeCount() {
        return this.likeCount;
    }

    public final void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }


    @k_2
    public final String getCurrentUserLike() {
        return this.currentUserLike;
    }

    public final void setCurrentUserLike(@k_2 String currentUserLike) {
        f0_2.p(currentUserLike, "<set-?>");
        this.currentUserLike = currentUserLike;
    }

    public final int getNumberOfSubordinateComments() {
        return this.numberOfSubordinateComments;
    }

    public final void setNumberOfSubordinateComments(int numberOfSubordinateComments) {
        this.numberOfSubordinateComments = numberOfSubordinateComments;
    }


    @k_2
    public final String getCreateTime() {
        return this.createTime;
    }

    public final void setCreateTime(@k_2 String createTime) {
        f0_2.p(createTime, "<set-?>");
        this.createTime = createTime;
    }
}
