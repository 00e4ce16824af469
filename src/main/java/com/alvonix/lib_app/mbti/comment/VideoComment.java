/*
 * Models one top-level comment row with item type 0, holding author details, timestamps, like
 * counts and flags, mentioned users and the replies loaded under it. The reply list starts empty
 * and page starts at 1, while most String fields may be null. hasMore and canHandlUp both check
 * the isHoldOn flag and compare the size of listFsReply with replyNum. A caller therefore updates
 * the list, replyNum and isHoldOn before asking either method. getShowContent expands mention
 * placeholders in content and stores the result back in the field.
 */
package com.alvonix.lib_app.mbti.comment;

import android.text.TextUtils;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class VideoComment implements MultiItemEntity {

    private int status;

    private long praseNum;

    private long totalCount;

    private long replyNum;

    private int isThumbsUp;

    /**
     * While this is true, hasMore always returns true and canHandlUp always returns false,
     * whatever the reply counts.
     */
    private boolean isHoldOn;

    /**
     * Starts at 1 rather than 0. setPage overwrites it with no range check.
     */
    private int page = 1;

    @Nullable
    private String id;

    @Nullable
    private String videoId;

    @Nullable
    private String content;

    @Nullable
    private String userName;

    @Nullable
    private String header;

    @Nullable
    private String lastId;

    @Nullable
    private String fromUid;

    @Nullable
    private String createTime;

    @Nullable
    private String lastReplyTime;

    @Nullable
    private String updateTime;

    @Nullable
    private String isReplyBySelf;

    @Nullable
    private ArrayList<AtUser> atUserList;

    /**
     * Starts as an empty list, but setListFsReply may set it to null. hasMore and canHandlUp each
     * handle the null case.
     */
    @Nullable
    private ArrayList<FsReply> listFsReply = new ArrayList<>();

    /**
     * Defaults to "0", so isLike is false for a new comment. Only "1" makes it true.
     */
    @NotNull
    private String isThumbsUpBySelf = "0";

    @NotNull
    private String isThumbsUpByAuthor = "0";

    private int position;

    private int positionCount;

    @Nullable
    public final String isReplyBySelf() {
        return this.isReplyBySelf;
    }

    /**
     * Only "1" counts as true, and TextUtils.equals returns false for a null flag.
     */
    public final boolean isSelfReply() {
        return TextUtils.equals("1", this.isReplyBySelf);
    }

    /**
     * Returns true only when the comment is not held, replyNum is positive, the list exists and it
     * holds at least replyNum replies. Example: replyNum 3 with 3 loaded gives true, and 2 loaded
     * gives false. When the list is present and replyNum is positive, the result is the opposite
     * of hasMore.
     */
    public final boolean canHandlUp() {
        return (this.isHoldOn || 0 >= this.replyNum || this.listFsReply == null || ((long) this.listFsReply.size()) < this.replyNum) ? false : true;
    }

    @Nullable
    public final ArrayList<AtUser> getAtUserList() {
        return this.atUserList;
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    @Nullable
    public final String getCreateTime() {
        return this.createTime;
    }

    @Nullable
    public final String getFromUid() {
        return this.fromUid;
    }

    @Nullable
    public final String getHeader() {
        return this.header;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Override // MultiItemEntity
    public int getItemType() {
        // Type 0 marks a top-level comment among the adapter's rows, while FsReply uses 1.
        return 0;
    }

    @Nullable
    public final String getLastId() {
        return this.lastId;
    }

    @Nullable
    public final String getLastReplyTime() {
        return this.lastReplyTime;
    }

    @Nullable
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
    @Nullable
    public final String getShowContent() {
        // A missing or empty user list returns content untouched, and that value may be null
        // because the field is nullable.
        ArrayList<AtUser> atUserList = this.atUserList;
        if (atUserList != null) {
            if (!atUserList.isEmpty()) {
                int size = this.atUserList.size();
                // Index i selects both the placeholder number and the user. Example: content "@]1[
                // hi @]0[" with users A then B gives "@B hi @A".
                for (int i = 0; i < size; i++) {
                    String current = this.content;
                    String placeholder = String.format("@]%1$d[", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                    ArrayList<AtUser> mentionedUsers = this.atUserList;
                    String mention = String.format("@%1$s", Arrays.copyOf(new Object[]{mentionedUsers.get(i).name}, 1));
                    // Stores the expanded text in the field, so getContent afterwards returns it
                    // and a second call finds no placeholders left to replace.
                    this.content = StringsKt.replace(current, placeholder, mention, false);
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

    @Nullable
    public final String getUpdateTime() {
        return this.updateTime;
    }

    @Nullable
    public final String getUserName() {
        return this.userName;
    }

    @Nullable
    public final String getVideoId() {
        return this.videoId;
    }

    /**
     * Checks in order. A held comment always has more, and a null list with a positive replyNum
     * has more. Otherwise there is more only when fewer replies are loaded than replyNum. Example:
     * replyNum 5 with 2 loaded gives true, 5 loaded gives false, and replyNum 0 gives false.
     */
    public final boolean hasMore() {
        if (this.isHoldOn) {
            return true;
        }
        // A null list counts as nothing loaded, so any positive replyNum means replies remain.
        if (this.listFsReply == null && 0 < this.replyNum) {
            return true;
        }
        ArrayList<FsReply> listFsReply = this.listFsReply;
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

    @NotNull
    public final String isThumbsUpByAuthor() {
        return this.isThumbsUpByAuthor;
    }

    @NotNull
    public final String isThumbsUpBySelf() {
        return this.isThumbsUpBySelf;
    }

    public final void setAtUserList( @Nullable ArrayList<AtUser> atUserList) {
        this.atUserList = atUserList;
    }

    public final void setContent( @Nullable String content) {
        this.content = content;
    }

    public final void setCreateTime( @Nullable String createTime) {
        this.createTime = createTime;
    }

    public final void setFromUid( @Nullable String fromUid) {
        this.fromUid = fromUid;
    }

    public final void setHeader( @Nullable String header) {
        this.header = header;
    }

    /**
     * Changing this immediately flips hasMore and canHandlUp, since each method checks it before
     * the counts.
     */
    public final void setHoldOn( boolean isHoldOn) {
        this.isHoldOn = isHoldOn;
    }

    public final void setId( @Nullable String id) {
        this.id = id;
    }

    public final void setLastId( @Nullable String lastId) {
        this.lastId = lastId;
    }

    public final void setLastReplyTime( @Nullable String lastReplyTime) {
        this.lastReplyTime = lastReplyTime;
    }

    /**
     * Replacing the list changes the size that hasMore and canHandlUp compare. Passing null makes
     * hasMore depend only on isHoldOn and replyNum.
     */
    public final void setListFsReply( @Nullable ArrayList<FsReply> listFsReply) {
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

    public final void setReplyBySelf( @Nullable String isReplyBySelf) {
        this.isReplyBySelf = isReplyBySelf;
    }

    /**
     * hasMore and canHandlUp compare the loaded list size against this value. Zero or a negative
     * value makes both return false unless the comment is held.
     */
    public final void setReplyNum( long replyNum) {
        this.replyNum = replyNum;
    }

    public final void setStatus( int status) {
        this.status = status;
    }

    public final void setThumbsUp( int isThumbsUp) {
        this.isThumbsUp = isThumbsUp;
    }

    public final void setThumbsUpByAuthor( @NotNull String isThumbsUpByAuthor) {
        this.isThumbsUpByAuthor = isThumbsUpByAuthor;
    }

    public final void setThumbsUpBySelf( @NotNull String isThumbsUpBySelf) {
        this.isThumbsUpBySelf = isThumbsUpBySelf;
    }

    public final void setTotalCount( long totalCount) {
        this.totalCount = totalCount;
    }

    public final void setUpdateTime( @Nullable String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setUserName( @Nullable String userName) {
        this.userName = userName;
    }

    public final void setVideoId( @Nullable String videoId) {
        this.videoId = videoId;
    }
}
