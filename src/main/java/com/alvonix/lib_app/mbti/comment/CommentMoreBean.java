/*
 * Describes a comment-list row with item type 2 that carries a comment id, paging and position
 * values, and a display message. Plain setters write every value without checks. Among the
 * reference fields, only showMsg is non-null from the start, because it starts as an empty string,
 * while comment_id may be null.
 */
package com.alvonix.lib_app.mbti.comment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class CommentMoreBean implements MultiItemEntity {

    private int page;

    private long positionCount;

    private long totalCount;

    @Nullable
    private String comment_id;

    /**
     * Starts empty rather than null, so getShowMsg returns an empty string until setShowMsg
     * replaces it.
     */
    @NotNull
    private String showMsg = "";

    private int position;

    @Nullable
    public final String getComment_id() {
        return this.comment_id;
    }

    /**
     * Fixed type 2 separates this row from the others in the package, which return 0, 1 and 5.
     */
    @Override // MultiItemEntity
    public int getItemType() {
        return 2;
    }

    public final int getPage() {
        return this.page;
    }

    public final int getPosition() {
        return this.position;
    }

    public final long getPositionCount() {
        return this.positionCount;
    }

    @NotNull
    public final String getShowMsg() {
        return this.showMsg;
    }

    public final long getTotalCount() {
        return this.totalCount;
    }

    public final void setComment_id(@Nullable String comment_id) {
        this.comment_id = comment_id;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setPositionCount(long positionCount) {
        this.positionCount = positionCount;
    }

    public final void setShowMsg(@NotNull String showMsg) {
        this.showMsg = showMsg;
    }

    public final void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}
