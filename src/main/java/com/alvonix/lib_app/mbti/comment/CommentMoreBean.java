package com.alvonix.lib_app.mbti.comment;

import iw.k_2;
import iw.l_2;

import oc.a_2;

public final class CommentMoreBean implements a_2 {

    /**
     * The paging fields all start at zero. positionCount and totalCount are longs; page and
     * position are ints.
     */
    private int page;

    private long positionCount;

    private long totalCount;

    @l_2
    private String comment_id;

    /**
     * showMsg starts as an empty string, unlike comment_id, which stays null until set.
     */
    @k_2
    private String showMsg = "";

    private int position;

    @l_2
    public final String getComment_id() {
        return this.comment_id;
    }

    /**
     * Item type 2. VideoComment returns 0, FsReply 1 and CommentHoldOnBean 5.
     */
    @Override // oc.a_2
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

    @k_2
    public final String getShowMsg() {
        return this.showMsg;
    }

    public final long getTotalCount() {
        return this.totalCount;
    }

    public final void setComment_id(@l_2 String comment_id) {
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

    public final void setShowMsg(@k_2 String showMsg) {
        this.showMsg = showMsg;
    }

    public final void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}
