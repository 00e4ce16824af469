package com.alvonix.lib_app.mbti.comment;

import android.text.TextUtils;

import gu.g0_2;

import iw.k_2;
import iw.l_2;

import java.util.ArrayList;
import java.util.Arrays;

import oc.a_2;

/**
 * Item type 1. Most string fields start empty rather than null; only isReplyBySelf and atUserList
 * start null.
 */
public final class FsReply implements a_2 {

    /**
     * The int isThumbsUp is separate from the string isThumbsUpBySelf. isLike reads only the
     * string, so setting one does not change the other.
     */
    private int isThumbsUp;

    private int status;

    private int toIsNft;

    private int replyType;

    private long totalCount;

    private int childPosition;

    private int fromIsNft;

    private int praseNum;

    @l_2
    private ArrayList<ln.a_2> atUserList;

    private int positionCount;

    private int position;

    @l_2
    private String isReplyBySelf;

    @k_2
    private String commentId = "";

    @k_2
    private String content = "";

    @k_2
    private String createTime = "";

    @k_2
    private String fromHeader = "";

    @k_2
    private String fromUid = "";

    @k_2
    private String fromUserName = "";

    @k_2
    private String id = "";

    @k_2
    private String replyId = "";

    @k_2
    private String toHeader = "";

    @k_2
    private String toUid = "";

    @k_2
    private String toUserName = "";

    @k_2
    private String updateTime = "";

    @k_2
    private String videoId = "";

    @k_2
    private String score = "";

    /**
     * The "0" defaults make isLike and isLikeByAuthor return false until "1" is set.
     */
    @k_2
    private String isThumbsUpBySelf = "0";

    @k_2
    private String isThumbsUpByAuthor = "0";

    @l_2
    public final String isReplyBySelf() {
        return this.isReplyBySelf;
    }

    public final boolean isSelfReply() {
        // TextUtils.equals accepts null, so an unset isReplyBySelf gives false rather than an
        // exception.
        return TextUtils.equals("1", this.isReplyBySelf);
    }

    @l_2
    public final ArrayList<ln.a_2> getAtUserList() {
        return this.atUserList;
    }

    public final int getChildPosition() {
        return this.childPosition;
    }

    @k_2
    public final String getCommentId() {
        return this.commentId;
    }

    @k_2
    public final String getContent() {
        return this.content;
    }

    @k_2
    public final String getCreateTime() {
        return this.createTime;
    }

    @k_2
    public final String getFromHeader() {
        return this.fromHeader;
    }

    public final int getFromIsNft() {
        return this.fromIsNft;
    }

    @k_2
    public final String getFromUid() {
        return this.fromUid;
    }

    @k_2
    public final String getFromUserName() {
        return this.fromUserName;
    }

    @k_2
    public final String getId() {
        return this.id;
    }

    @Override // oc.a_2
    public int getItemType() {
        return 1;
    }

    public final int getPosition() {
        return this.position;
    }

    public final int getPositionCount() {
        return this.positionCount;
    }

    public final int getPraseNum() {
        return this.praseNum;
    }

    @k_2
    public final String getReplyId() {
        return this.replyId;
    }

    public final int getReplyType() {
        return this.replyType;
    }

    @k_2
    public final String getScore() {
        return this.score;
    }

    // Replaces each "@]index[" placeholder in the content with "@" and the mentioned user's name.
    @k_2
    public final String getShowContent() {
        // Each step's result is written back into content. getContent afterwards returns the
        // processed text, and a second call starts from that text. A null or empty atUserList
        // leaves content as it is.
        ArrayList<ln.a_2> atUserList = this.atUserList;
        if (atUserList != null) {
            if (!atUserList.isEmpty()) {
                int size = this.atUserList.size();
                // Placeholder numbers follow list positions, so atUserList order must match the
                // numbers in the text. For i = 2 the placeholder is "@]2[", and the mention is "@"
                // followed by the b field of the user at index 2.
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

    @k_2
    public final String getToHeader() {
        return this.toHeader;
    }

    public final int getToIsNft() {
        return this.toIsNft;
    }

    @k_2
    public final String getToUid() {
        return this.toUid;
    }

    @k_2
    public final String getToUserName() {
        return this.toUserName;
    }

    public final long getTotalCount() {
        return this.totalCount;
    }

    @k_2
    public final String getUpdateTime() {
        return this.updateTime;
    }

    @k_2
    public final String getVideoId() {
        return this.videoId;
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

    public final boolean replyHasMore() {
        return true;
    }

    public final void setAtUserList( @l_2 ArrayList<ln.a_2> atUserList) {
        this.atUserList = atUserList;
    }

    public final void setChildPosition( int childPosition) {
        this.childPosition = childPosition;
    }

    public final void setCommentId( @k_2 String commentId) {
        this.commentId = commentId;
    }

    public final void setContent( @k_2 String content) {
        this.content = content;
    }

    public final void setCreateTime( @k_2 String createTime) {
        this.createTime = createTime;
    }

    public final void setFromHeader( @k_2 String fromHeader) {
        this.fromHeader = fromHeader;
    }

    public final void setFromIsNft( int fromIsNft) {
        this.fromIsNft = fromIsNft;
    }

    public final void setFromUid( @k_2 String fromUid) {
        this.fromUid = fromUid;
    }

    public final void setFromUserName( @k_2 String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public final void setId( @k_2 String id) {
        this.id = id;
    }

    public final void setPosition( int position) {
        this.position = position;
    }

    /**
     * positionCount is an int here but a long in CommentHoldOnBean and CommentMoreBean.
     */
    public final void setPositionCount( int positionCount) {
        this.positionCount = positionCount;
    }

    public final void setPraseNum( int praseNum) {
        this.praseNum = praseNum;
    }

    public final void setReplyBySelf( @l_2 String isReplyBySelf) {
        this.isReplyBySelf = isReplyBySelf;
    }

    public final void setReplyId( @k_2 String replyId) {
        this.replyId = replyId;
    }

    public final void setReplyType( int replyType) {
        this.replyType = replyType;
    }

    public final void setScore( @k_2 String score) {
        this.score = score;
    }

    public final void setStatus( int status) {
        this.status = status;
    }

    /**
     * Sets only the int flag; isLike still follows isThumbsUpBySelf.
     */
    public final void setThumbsUp( int isThumbsUp) {
        this.isThumbsUp = isThumbsUp;
    }

    public final void setThumbsUpByAuthor( @k_2 String isThumbsUpByAuthor) {
        this.isThumbsUpByAuthor = isThumbsUpByAuthor;
    }

    public final void setThumbsUpBySelf( @k_2 String isThumbsUpBySelf) {
        this.isThumbsUpBySelf = isThumbsUpBySelf;
    }

    public final void setToHeader( @k_2 String toHeader) {
        this.toHeader = toHeader;
    }

    public final void setToIsNft( int toIsNft) {
        this.toIsNft = toIsNft;
    }

    public final void setToUid( @k_2 String toUid) {
        this.toUid = toUid;
    }

    public final void setToUserName( @k_2 String toUserName) {
        this.toUserName = toUserName;
    }

    public final void setTotalCount( long totalCount) {
        this.totalCount = totalCount;
    }

    public final void setUpdateTime( @k_2 String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setVideoId( @k_2 String videoId) {
        this.videoId = videoId;
    }
}
