package com.alvonix.lib_app.post.detail.bean;

import com.example.lib_common.net.NetData;
import com.alvonix.lib_app.common.bean.XLYZUser;

import iw.k_2;
import iw.l_2;

import java.util.ArrayList;

import st.f0_2;

/**
 * Only todayCommentCount, collectCount, likeCount, isMy, state and the two login status strings
 * have setters. oldCommentCount and the other fields have none.
 */
public final class PostDetailBean extends NetData {
    @k_2
    private final String title;
    @k_2
    private final String content;
    /**
     * coverUrl and fileUrl have no default and stay null unless filled.
     */
    @l_2
    private String coverUrl;
    @l_2
    private String fileUrl;
    private long category;
    /**
     * createTime is a long here, while the reply beans hold createTime as a String.
     */
    private long createTime;
    private int auditState;
    private int auditType;
    @k_2
    private final String categoryName;
    @l_2
    private String violationPrompt;
    /**
     * counselor and testQuestion stay null when absent, so check them before reading their fields.
     */
    @l_2
    private PostDetailTalentBean counselor;
    @l_2
    private PostDetailTalentBean testQuestion;
    /**
     * tags starts null, not empty, so a missing list and an empty list are different states.
     */
    @l_2
    private ArrayList<PostDetailTagBean> tags;
    @k_2
    private final String id;
    /**
     * This is created eagerly and is final, so getXlyzUser never returns null.
     */
    @k_2
    private final XLYZUser xlyzUser = new XLYZUser();
    private int oldCommentCount;
    private int todayCommentCount;
    private int collectCount;
    private int likeCount;
    private boolean isMy;
    /**
     * state defaults to "0" and both login status strings default to "n". All three are text, not
     * numbers or booleans.
     */
    @k_2
    private String state = "0";
    @k_2
    private String loginCollectStatus = "n";
    @k_2
    private String loginClickStatus = "n";

    public PostDetailBean() {
        // Assigned here rather than inline so the getters read the field instead of an inlined constant
        id = "";
        title = "";
        content = "";
        categoryName = "";
    }

    @k_2
    public final String getTitle() {
        return this.title;
    }

    @k_2
    public final String getContent() {
        return this.content;
    }

    @l_2
    public final String getCoverUrl() {
        return this.coverUrl;
    }

    @l_2
    public final String getFileUrl() {
        return this.fileUrl;
    }

    public final long getCategory() {
        return this.category;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final int getAuditState() {
        return auditState;
    }

    public final int getAuditType() {
        return auditType;
    }

    @k_2
    public final String getCategoryName() {
        return this.categoryName;
    }

    @l_2
    public final String getViolationPrompt() {
        return this.violationPrompt;
    }

    @l_2
    public final PostDetailTalentBean getCounselor() {
        return this.counselor;
    }

    @l_2
    public final PostDetailTalentBean getTestQuestion() {
        return this.testQuestion;
    }

    @l_2
    public final ArrayList<PostDetailTagBean> getTags() {
        return this.tags;
    }

    @k_2
    public final String getId() {
        return this.id;
    }

    @k_2
    public final XLYZUser getXlyzUser() {
        return this.xlyzUser;
    }

    public final int getOldCommentCount() {
        return this.oldCommentCount;
    }

    public final int getTodayCommentCount() {
        return this.todayCommentCount;
    }

    public final void setTodayCommentCount(int todayCommentCount) {
        this.todayCommentCount = todayCommentCount;
    }

    public final int getCollectCount() {
        return this.collectCount;
    }

    public final void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public final int getLikeCount() {
        return this.likeCount;
    }

    public final void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public final boolean isMy() {
        return this.isMy;
    }

    public final void setMy(boolean my) {
        this.isMy = my;
    }

    @k_2
    public final String getState() {
        return this.state;
    }

    public final void setState(@k_2 String state) {
        f0_2.p(state, "<set-?>");
        this.state = state;
    }

    @k_2
    public final String getLoginCollectStatus() {
        return this.loginCollectStatus;
    }

    public final void setLoginCollectStatus(@k_2 String loginCollectStatus) {
        f0_2.p(loginCollectStatus, "<set-?>");
        this.loginCollectStatus = loginCollectStatus;
    }

    @k_2
    public final String getLoginClickStatus() {
        return this.loginClickStatus;
    }

    public final void setLoginClickStatus(@k_2 String loginClickStatus) {
        f0_2.p(loginClickStatus, "<set-?>");
        this.loginClickStatus = loginClickStatus;
    }

}
