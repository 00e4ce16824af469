/*
 * Holds one selectable profile entry with nickname, avatar and follower count, plus the same type,
 * id and selection flag layout that SelectLinkBean uses.
 */
package com.alvonix.lib_app.post.bean;

import com.example.lib_common.net.NetData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class SelectLinkDRBean extends NetData implements Serializable {
    @NotNull
    private String nickname = "";
    /**
     * The only string with no initial value, so getAvatar returns null until setAvatar is called.
     */
    @Nullable
    private String avatar;
    /**
     * Kept as text rather than a number, so the value is passed through unchanged and cannot be
     * summed or compared numerically without parsing.
     */
    @NotNull
    private String followerCount = "";
    private int type = 1;
    private long id;
    private boolean isSelect;

    @NotNull
    public final String getNickname() {
        return this.nickname;
    }

    public final void setNickname(@NotNull String nickname) {
        Intrinsics.checkNotNullParameter(nickname, "<set-?>");
        this.nickname = nickname;
    }

    @Nullable
    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    @NotNull
    public final String getFollowerCount() {
        return this.followerCount;
    }

    /**
     * The parameter is named subTitle but it writes followerCount; a null argument throws before
     * the field is touched.
     */
    public final void setFollowerCount(@NotNull String subTitle) {
        Intrinsics.checkNotNullParameter(subTitle, "<set-?>");
        this.followerCount = subTitle;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final boolean isSelect() {
        return this.isSelect;
    }

    public final void setSelect(boolean select) {
        this.isSelect = select;
    }

}
