package com.alvonix.lib_app.post.bean;

import com.example.lib_common.net.NetData;

import iw.k_2;
import iw.l_2;

import java.io.Serializable;

import st.f0_2;

/**
 * No serialVersionUID is declared, so adding, removing or retyping a field changes the computed ID
 * and breaks reading older serialized copies.
 */
public final class SelectLinkBean extends NetData implements Serializable {

    @k_2
    private String thumbnail = "";
    @l_2
    private String mainTitle = "";
    @k_2
    private String subTitle = "";
    private int type = 1;
    private long id;
    private boolean isSelect;

    @k_2
    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final void setThumbnail(@k_2 String thumbnail) {
        f0_2.p(thumbnail, "<set-?>");
        this.thumbnail = thumbnail;
    }

    @l_2
    public final String getMainTitle() {
        return this.mainTitle;
    }

    /**
     * There is no check here, so mainTitle can become null even though it starts as "".
     */
    public final void setMainTitle(@l_2 String mainTitle) {
        this.mainTitle = mainTitle;
    }

    @k_2
    public final String getSubTitle() {
        return this.subTitle;
    }

    public final void setSubTitle(@k_2 String subTitle) {
        f0_2.p(subTitle, "<set-?>");
        this.subTitle = subTitle;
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
