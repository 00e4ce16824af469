/*
 * Carries the data of one post for a detail view: text, media links, category, audit fields,
 * linked counselor and test-question entries, tags, author and counters. Title, content, id and
 * category name are final and have no setters, so code here can only read them. The counters, the
 * ownership flag and three status strings have setters, so a caller can update them after an
 * action without building a new object.
 */
package com.alvonix.lib_app.post.detail.bean;

import com.example.lib_common.net.NetData;
import com.alvonix.lib_app.common.bean.XLYZUser;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PostDetailBean extends NetData {
    @NotNull
    private final String title;
    @NotNull
    private final String content;
    /**
     * Cover and file links start null and have no setters; callers must handle null.
     */
    @Nullable
    private String coverUrl;
    @Nullable
    private String fileUrl;
    /**
     * Category is a numeric code while categoryName holds text; this class does not tie the two
     * together.
     */
    private long category;
    private long createTime;
    /**
     * Both audit fields default to 0 and are read-only; their values are not interpreted in this
     * class.
     */
    private int auditState;
    private int auditType;
    @NotNull
    private final String categoryName;
    @Nullable
    private String violationPrompt;
    /**
     * Counselor and test question both reuse PostDetailTalentBean, start null and have no setters.
     */
    @Nullable
    private PostDetailTalentBean counselor;
    @Nullable
    private PostDetailTalentBean testQuestion;
    /**
     * Starts null, not empty, so a caller iterating the tags must check for null first.
     */
    @Nullable
    private ArrayList<PostDetailTagBean> tags;
    @NotNull
    private final String id;
    /**
     * Created with the bean and final, so getXlyzUser never returns null and the same instance is
     * returned on every call.
     */
    @NotNull
    private final XLYZUser xlyzUser = new XLYZUser();
    /**
     * Only todayCommentCount has a setter; oldCommentCount stays read-only. The count setters
     * store any int, including negatives, with no bounds.
     */
    private int oldCommentCount;
    private int todayCommentCount;
    private int collectCount;
    private int likeCount;
    private boolean isMy;
    /**
     * Status flags are stored as strings: state defaults to "0" and the two login statuses to "n";
     * setters accept any non-null text, so comparisons must match these exact strings.
     */
    @NotNull
    private String state = "0";
    @NotNull
    private String loginCollectStatus = "n";
    @NotNull
    private String loginClickStatus = "n";

    public PostDetailBean() {
        // Assigned here rather than inline so the getters read the field instead of an inlined constant
        id = "";
        title = "";
        content = "";
        categoryName = "";
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    @Nullable
    public final String getCoverUrl() {
        return this.coverUrl;
    }

    @Nullable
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

    @NotNull
    public final String getCategoryName() {
        return this.categoryName;
    }

    @Nullable
    public final String getViolationPrompt() {
        return this.violationPrompt;
    }

    @Nullable
    public final PostDetailTalentBean getCounselor() {
        return this.counselor;
    }

    @Nullable
    public final PostDetailTalentBean getTestQuestion() {
        return this.testQuestion;
    }

    @Nullable
    public final ArrayList<PostDetailTagBean> getTags() {
        return this.tags;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @NotNull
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

    @NotNull
    public final String getState() {
        return this.state;
    }

    public final void setState(@NotNull String state) {
        Intrinsics.checkNotNullParameter(state, "<set-?>");
        this.state = state;
    }

    @NotNull
    public final String getLoginCollectStatus() {
        return this.loginCollectStatus;
    }

    public final void setLoginCollectStatus(@NotNull String loginCollectStatus) {
        Intrinsics.checkNotNullParameter(loginCollectStatus, "<set-?>");
        this.loginCollectStatus = loginCollectStatus;
    }

    @NotNull
    public final String getLoginClickStatus() {
        return this.loginClickStatus;
    }

    public final void setLoginClickStatus(@NotNull String loginClickStatus) {
        Intrinsics.checkNotNullParameter(loginClickStatus, "<set-?>");
        this.loginClickStatus = loginClickStatus;
    }

}
