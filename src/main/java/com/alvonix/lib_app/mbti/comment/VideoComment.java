package com.alvonix.lib_app.mbti.comment;

import android.text.TextUtils;

import gu.g0_2;

import iw.k_2;
import iw.l_2;

import java.util.ArrayList;
import java.util.Arrays;

import oc.a_2;

/**
 * Item type 0. Unlike FsReply, most string fields start null, and listFsReply starts as an empty
 * list.
 */
public final class VideoComment implements a_2 {

    private int status;

    private long praseNum;

    private long totalCount;

    private long replyNum;

    private int isThumbsUp;

    private boolean isHoldOn;

    /**
     * page starts at 1, while the other counters start at zero.
     */
    private int page = 1;

    @l_2
    private String id;

    @l_2
    private String videoId;

    @l_2
    private String content;

    @l_2
    private String userName;

    @l_2
    private String header;

    @l_2
    private String lastId;

    @l_2
    private String fromUid;

    @l_2
    private String createTime;

    @l_2
    private String lastReplyTime;

    @l_2
    private String updateTime;

    @l_2
    private String isReplyBySelf;

    @l_2
    private ArrayList<ln.a_2> atUserList;

    @l_2
    private ArrayList<FsReply> listFsReply = new ArrayList<>();

    @k_2
    private String isThumbsUpBySelf = "0";

    @k_2
    private String isThumbsUpByAuthor = "0";

    private int position;

    private int positionCount;

    @l_2
    public final String isReplyBySelf() {
        return this.isReplyBySelf;
    }

    public final boolean isSelfReply() {
        // TextUtils.equals accepts null, so the default null isReplyBySelf reads as false.
        return TextUtils.equals("1", this.isReplyBySelf);
    }

    public final boolean canHandlUp() {
        // True only when the comment is not held on, replyNum is positive, and the list is
        // non-null with at least replyNum items. With replyNum 3, three loaded replies give true
        // and two give false.
        return (this.isHoldOn || 0 >= this.replyNum || this.listFsReply == null || ((long) this.listFsReply.size()) < this.replyNum) ? false : true;
    }

    @l_2
    public final ArrayList<ln.a_2> getAtUserList() {
        return this.atUserList;
    }

    @l_2
    public final String getContent() {
        return this.content;
    }

    @l_2
    public final String getCreateTime() {
        return this.createTime;
    }

    @l_2
    public final String getFromUid() {
        return this.fromUid;
    }

    @l_2
    public final String getHeader() {
        return this.header;
    }

    @l_2
    public final String getId() {
        return this.id;
    }

    @Override // oc.a_2
    public int getItemType() {
        return 0;
    }

    @l_2
    public final String getLastId() {
        return this.lastId;
    }

    @l_2
    public final String getLastReplyTime() {
        return this.lastReplyTime;
    }

    @l_2
    public final ArrayList<FsReply> getListFsReply() {
        return this.listFsReply;
    }

    public final int getPage() {
        return this.page;
    }

    public final int getPosition() {
        return this.position;
    }

    public final int getPositionCount() {
        return this.positionCount;
    }

    public final long getPraseNum() {
        return this.praseNum;
    }

    public final long getReplyNum() {
        return this.replyNum;
    }

    // Replaces each "@]index[" placeholder in the content with "@" and the mentioned user's name.
    @l_2
    public final String getShowContent() {
        // Each step's result is written back into content, so getContent afterwards returns the
        // processed text. A null or empty atUserList leaves content untouched.
        ArrayList<ln.a_2> atUserList = this.atUserList;
        if (atUserList != null) {
            if (!atUserList.isEmpty()) {
                int size = this.atUserList.size();
                // The placeholder built for index i is paired with the user at index i, so
                // atUserList order must match the numbers in content.
                for (int i = 0; i < size; i++) {
                    String current = this.content;
                    String placeholder = String.format("@]%1$d[", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                    ArrayList<ln.a_2> mentionedUsers = this.atUserList;
                    String mention = String.format("@%1$s", Arrays.copyOf(new Object[]{mentionedUsers.get(i).b}, 1));
                    this.content = g0_2.r2(current, placeholder, mention, false, 4, null);
                }
            }
        }
        return this.content;
    }

    public final int getStatus() {
        return this.status;
    }

    public final long getTotalCount() {
        return this.totalCount;
    }

    @l_2
    public final String getUpdateTime() {
        return this.updateTime;
    }

    @l_2
    public final String getUserName() {
        return this.userName;
    }

    @l_2
    public final String getVideoId() {
        return this.videoId;
    }

    public final boolean hasMore() {
        // A held-on comment always reports more, whatever its counts.
        if (this.isHoldOn) {
            return true;
        }
        // A null list with replyNum above zero counts as more. A null list with replyNum 0 falls
        // through to false.
        if (this.listFsReply == null && 0 < this.replyNum) {
            return true;
        }
        ArrayList<FsReply> listFsReply = this.listFsReply;
        // A loaded list has more while its size is below replyNum: with replyNum 5, two replies
        // give true and five give false. For a comment that is not held on, with a non-null list
        // and positive replyNum, this is the exact opposite of canHandlUp.
        return listFsReply != null && ((long) listFsReply.size()) < this.replyNum;
    }

    public final boolean isHoldOn() {
        return this.isHoldOn;
    }

    public final boolean isLike() {
        return TextUtils.equals("1", this.isThumbsUpBySelf);
    }

    public final boolean isLikeByAuthor() {
        return TextUtils.equals("1", this.isThumbsUpByAuthor);
    }

    public final int isThumbsUp() {
        return this.isThumbsUp;
    }

    @k_2
    public final String isThumbsUpByAuthor() {
        return this.isThumbsUpByAuthor;
    }

    @k_2
    public final String isThumbsUpBySelf() {
        return this.isThumbsUpBySelf;
    }

    public final void setAtUserList( @l_2 ArrayList<ln.a_2> atUserList) {
        this.atUserList = atUserList;
    }

    public final void setContent( @l_2 String content) {
        this.content = content;
    }

    public final void setCreateTime( @l_2 String createTime) {
        this.createTime = createTime;
    }

    public final void setFromUid( @l_2 String fromUid) {
        this.fromUid = fromUid;
    }

    public final void setHeader( @l_2 String header) {
        this.header = header;
    }

    public final void setHoldOn( boolean isHoldOn) {
        this.isHoldOn = isHoldOn;
    }

    public final void setId( @l_2 String id) {
        this.id = id;
    }

    public final void setLastId( @l_2 String lastId) {
        this.lastId = lastId;
    }

    public final void setLastReplyTime( @l_2 String lastReplyTime) {
        this.lastReplyTime = lastReplyTime;
    }

    /**
     * Null is allowed here; hasMore and canHandlUp both check for it.
     */
    public final void setListFsReply( @l_2 ArrayList<FsReply> listFsReply) {
        this.listFsReply = listFsReply;
    }

    public final void setPage( int page) {
        this.page = page;
    }

    public final void setPosition( int position) {
        this.position = position;
    }

    public final void setPositionCount( int positionCount) {
        this.positionCount = positionCount;
    }

    public final void setPraseNum( long praseNum) {
        this.praseNum = praseNum;
    }

    public final void setReplyBySelf( @l_2 String isReplyBySelf) {
        this.isReplyBySelf = isReplyBySelf;
    }

    public final void setReplyNum( long replyNum) {
        this.replyNum = replyNum;
    }

    public final void setStatus( int status) {
        this.status = status;
    }

    public final void setThumbsUp( int isThumbsUp) {
        this.isThumbsUp = isThumbsUp;
    }

    public final void setThumbsUpByAuthor( @k_2 String isThumbsUpByAuthor) {
        this.isThumbsUpByAuthor = isThumbsUpByAuthor;
    }

    public final void setThumbsUpBySelf( @k_2 String isThumbsUpBySelf) {
        this.isThumbsUpBySelf = isThumbsUpBySelf;
    }

    public final void setTotalCount( long totalCount) {
        this.totalCount = totalCount;
    }

    public final void setUpdateTime( @l_2 String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setUserName( @l_2 String userName) {
        this.userName = userName;
    }

    public final void setVideoId( @l_2 String videoId) {
        this.videoId = videoId;
    }
}
