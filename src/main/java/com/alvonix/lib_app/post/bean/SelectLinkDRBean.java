package com.alvonix.lib_app.post.bean;

import com.example.lib_common.net.NetData;

import iw.k_2;
import iw.l_2;

import java.io.Serializable;

import st.f0_2;

/**
 * No serialVersionUID is declared, so any field change alters the computed ID and breaks reading
 * older serialized copies.
 */
public final class SelectLinkDRBean extends NetData implements Serializable {
    @k_2
    private String nickname = "";
    /**
     * There is no initializer, so getAvatar returns null until it is set, unlike nickname.
     */
    @l_2
    private String avatar;
    /**
     * This is kept as text and defaults to "", so numeric use must parse it and handle the empty
     * string.
     */
    @k_2
    private String followerCount = "";
    private int type = 1;
    private long id;
    private boolean isSelect;

    @k_2
    public final String getNickname() {
        return this.nickname;
    }

    public final void setNickname(@k_2 String nickname) {
        f0_2.p(nickname, "<set-?>");
        this.nickname = nickname;
    }

    @l_2
    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(@l_2 String avatar) {
        this.avatar = avatar;
    }

    @k_2
    public final String getFollowerCount() {
        return this.followerCount;
    }

    public final void setFollowerCount(@k_2 String subTitle) {
        f0_2.p(subTitle, "<set-?>");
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
