/*
 * Models one reply row in a comment list as a MultiItemEntity with item type 1. It holds sender
 * and recipient details, reply and comment ids, timestamps, like counts and flags, and an optional
 * list of mentioned users. Most String fields start as empty strings, so their getters are
 * non-null by default, while isReplyBySelf and atUserList may be null. Flags stored as strings
 * count as true only when they equal "1". getShowContent rewrites content in place by expanding
 * mention placeholders from atUserList.
 */
package com.alvonix.lib_app.mbti.comment;

import android.text.TextUtils;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class FsReply implements MultiItemEntity {

    /**
     * This numeric like state is kept apart from the string isThumbsUpBySelf. isLike reads only
     * the string, so changing this value through setThumbsUp leaves isLike unchanged.
     */
    private int isThumbsUp;

    private int status;

    private int toIsNft;

    private int replyType;

    private long totalCount;

    private int childPosition;

    private int fromIsNft;

    /**
     * Stored as an int here, whereas VideoComment keeps its praseNum as a long.
     */
    private int praseNum;

    /**
     * Entry i supplies the name for the placeholder "@]i[" in content. A null or empty list leaves
     * content unchanged.
     */
    @Nullable
    private ArrayList<AtUser> atUserList;

    private int positionCount;

    private int position;

    /**
     * Nullable string flag. isSelfReply treats only "1" as true, so null, "0" or any other text
     * reads as false.
     */
    @Nullable
    private String isReplyBySelf;

    @NotNull
    private String commentId = "";

    @NotNull
    private String content = "";

    @NotNull
    private String createTime = "";

    @NotNull
    private String fromHeader = "";

    @NotNull
    private String fromUid = "";

    @NotNull
    private String fromUserName = "";

    @NotNull
    private String id = "";

    @NotNull
    private String replyId = "";

    @NotNull
    private String toHeader = "";

    @NotNull
    private String toUid = "";

    @NotNull
    private String toUserName = "";

    @NotNull
    private String updateTime = "";

    @NotNull
    private String videoId = "";

    @NotNull
    private String score = "";

    /**
     * Defaults to "0", so a new reply reads as not liked until "1" is set.
     */
    @NotNull
    private String isThumbsUpBySelf = "0";

    /**
     * Follows the same "0"/"1" convention as isThumbsUpBySelf and is read by isLikeByAuthor.
     */
    @NotNull
    private String isThumbsUpByAuthor = "0";

    @Nullable
    public final String isReplyBySelf() {
        return this.isReplyBySelf;
    }

    /**
     * TextUtils.equals accepts null, so a missing flag yields false instead of throwing.
     */
    public final boolean isSelfReply() {
        return TextUtils.equals("1", this.isReplyBySelf);
    }

    @Nullable
    public final ArrayList<AtUser> getAtUserList() {
        return this.atUserList;
    }

    public final int getChildPosition() {
        return this.childPosition;
    }

    @NotNull
    public final String getCommentId() {
        return this.commentId;
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    @NotNull
    public final String getCreateTime() {
        return this.createTime;
    }

    @NotNull
    public final String getFromHeader() {
        return this.fromHeader;
    }

    public final int getFromIsNft() {
        return this.fromIsNft;
    }

    @NotNull
    public final String getFromUid() {
        return this.fromUid;
    }

    @NotNull
    public final String getFromUserName() {
        return this.fromUserName;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @Override // MultiItemEntity
    public int getItemType() {
        // Fixed type 1 marks this row as a reply. VideoComment returns 0, CommentMoreBean 2 and
        // CommentHoldOnBean 5.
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

    @NotNull
    public final String getReplyId() {
        return this.replyId;
    }

    public final int getReplyType() {
        return this.replyType;
    }

    @NotNull
    public final String getScore() {
        return this.score;
    }

    // Replaces each "@]index[" placeholder in the content with "@" and the mentioned user's name.
    @NotNull
    public final String getShowContent() {
        // Reads the field into a local for the null and empty checks. With no mentioned users,
        // content comes back unchanged.
        ArrayList<AtUser> atUserList = this.atUserList;
        if (atUserList != null) {
            if (!atUserList.isEmpty()) {
                int size = this.atUserList.size();
                // Placeholder numbers follow list order from 0. Example: content "hi @]0[ and
                // @]1[" with users named A and B becomes "hi @A and @B".
                for (int i = 0; i < size; i++) {
                    String current = this.content;
                    String placeholder = String.format("@]%1$d[", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                    ArrayList<AtUser> mentionedUsers = this.atUserList;
                    String mention = String.format("@%1$s", Arrays.copyOf(new Object[]{mentionedUsers.get(i).name}, 1));
                    // Writes the result back to content, so the expansion persists and later
                    // getContent calls return the expanded text. The replace is case-sensitive and
                    // covers every occurrence of the placeholder.
                    this.content = StringsKt.replace(current, placeholder, mention, false);
                }
            }
        }
        return this.content;
    }

    public final int getStatus() {
        return this.status;
    }

    @NotNull
    public final String getToHeader() {
        return this.toHeader;
    }

    public final int getToIsNft() {
        return this.toIsNft;
    }

    @NotNull
    public final String getToUid() {
        return this.toUid;
    }

    @NotNull
    public final String getToUserName() {
        return this.toUserName;
    }

    public final long getTotalCount() {
        return this.totalCount;
    }

    @NotNull
    public final String getUpdateTime() {
        return this.updateTime;
    }

    @NotNull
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

    @NotNull
    public final String isThumbsUpByAuthor() {
        return this.isThumbsUpByAuthor;
    }

    @NotNull
    public final String isThumbsUpBySelf() {
        return this.isThumbsUpBySelf;
    }

    /**
     * Returns true whatever the fields hold, unlike VideoComment.hasMore, which compares the
     * loaded replies with replyNum.
     */
    public final boolean replyHasMore() {
        return true;
    }

    public final void setAtUserList( @Nullable ArrayList<AtUser> atUserList) {
        this.atUserList = atUserList;
    }

    public final void setChildPosition( int childPosition) {
        this.childPosition = childPosition;
    }

    public final void setCommentId( @NotNull String commentId) {
        this.commentId = commentId;
    }

    /**
     * Setting new content after getShowContent brings back any raw placeholders, and the next
     * getShowContent call expands them again.
     */
    public final void setContent( @NotNull String content) {
        this.content = content;
    }

    public final void setCreateTime( @NotNull String createTime) {
        this.createTime = createTime;
    }

    public final void setFromHeader( @NotNull String fromHeader) {
        this.fromHeader = fromHeader;
    }

    public final void setFromIsNft( int fromIsNft) {
        this.fromIsNft = fromIsNft;
    }

    public final void setFromUid( @NotNull String fromUid) {
        this.fromUid = fromUid;
    }

    public final void setFromUserName( @NotNull String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public final void setId( @NotNull String id) {
        this.id = id;
    }

    public final void setPosition( int position) {
        this.position = position;
    }

    public final void setPositionCount( int positionCount) {
        this.positionCount = positionCount;
    }

    public final void setPraseNum( int praseNum) {
        this.praseNum = praseNum;
    }

    /**
     * The setter's name differs from the field and from the isReplyBySelf getter, but it writes
     * that same field.
     */
    public final void setReplyBySelf( @Nullable String isReplyBySelf) {
        this.isReplyBySelf = isReplyBySelf;
    }

    public final void setReplyId( @NotNull String replyId) {
        this.replyId = replyId;
    }

    public final void setReplyType( int replyType) {
        this.replyType = replyType;
    }

    public final void setScore( @NotNull String score) {
        this.score = score;
    }

    public final void setStatus( int status) {
        this.status = status;
    }

    /**
     * Writes only the int isThumbsUp. The string flags behind isLike and isLikeByAuthor change
     * only through setThumbsUpBySelf and setThumbsUpByAuthor.
     */
    public final void setThumbsUp( int isThumbsUp) {
        this.isThumbsUp = isThumbsUp;
    }

    public final void setThumbsUpByAuthor( @NotNull String isThumbsUpByAuthor) {
        this.isThumbsUpByAuthor = isThumbsUpByAuthor;
    }

    /**
     * Pass "1" to mark the reply as liked. Any other value, including "0", makes isLike return
     * false.
     */
    public final void setThumbsUpBySelf( @NotNull String isThumbsUpBySelf) {
        this.isThumbsUpBySelf = isThumbsUpBySelf;
    }

    public final void setToHeader( @NotNull String toHeader) {
        this.toHeader = toHeader;
    }

    public final void setToIsNft( int toIsNft) {
        this.toIsNft = toIsNft;
    }

    public final void setToUid( @NotNull String toUid) {
        this.toUid = toUid;
    }

    public final void setToUserName( @NotNull String toUserName) {
        this.toUserName = toUserName;
    }

    public final void setTotalCount( long totalCount) {
        this.totalCount = totalCount;
    }

    public final void setUpdateTime( @NotNull String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setVideoId( @NotNull String videoId) {
        this.videoId = videoId;
    }
}
