package com.alvonix.lib_app.post.detail.bean;

import com.example.lib_common.net.NetData;

import iw.k_2;

import java.io.Serializable;

/**
 * id defaults to 0, and the text fields are final, start as "" and have no setters. No
 * serialVersionUID is declared, so field changes break older serialized copies.
 */
public final class PostDetailTalentBean extends NetData implements Serializable {
    private long id;
    @k_2
    private final String title;
    @k_2
    private final String subtitle;

    @k_2
    private final String url;

    public PostDetailTalentBean() {
        title = "";
        subtitle = "";
        url = "";
    }

    public final long getId() {
        return this.id;
    }

    @k_2
    public final String getTitle() {
        return this.title;
    }


    @k_2
    public final String getSubtitle() {
        return this.subtitle;
    }


    @k_2
    public final String getUrl() {
        return this.url;
    }


}
