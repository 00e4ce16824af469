/*
 * Describes one row in a comment list adapter, told apart from the other MultiItemEntity rows by
 * its fixed item type. It stores the comment id the row belongs to and the paging and position
 * values for that row. Plain setters write these values without any checks.
 */
package com.alvonix.lib_app.mbti.comment;

import org.jetbrains.annotations.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class CommentHoldOnBean implements MultiItemEntity {

    private int page;

    private long positionCount;

    private long totalCount;

    @Nullable
    private String comment_id;

    private int position;

    @Nullable
    public final String getComment_id() {
        return this.comment_id;
    }

    /**
     * Fixed type 5. VideoComment uses 0, FsReply 1 and CommentMoreBean 2, so an adapter can tell
     * the row kinds apart by this value alone.
     */
    @Override // MultiItemEntity
    public int getItemType() {
        return 5;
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

    public final long getTotalCount() {
        return this.totalCount;
    }

    public final void setComment_id( @Nullable String comment_id ) {
        this.comment_id = comment_id;
    }

    public final void setPage( int page ) {
        this.page = page;
    }

    public final void setPosition( int position ) {
        this.position = position;
    }

    public final void setPositionCount( long positionCount ) {
        this.positionCount = positionCount;
    }

    public final void setTotalCount( long totalCount ) {
        this.totalCount = totalCount;
    }
}
