/*
 * Describes one linked entry attached to a post, with a numeric id, title, subtitle and url;
 * PostDetailBean uses it for both its counselor and test-question slots.
 */
package com.alvonix.lib_app.post.detail.bean;

import com.example.lib_common.net.NetData;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

public final class PostDetailTalentBean extends NetData implements Serializable {
    /**
     * Defaults to 0 and has no setter.
     */
    private long id;
    @NotNull
    private final String title;
    @NotNull
    private final String subtitle;

    @NotNull
    private final String url;

    public PostDetailTalentBean() {
        title = "";
        subtitle = "";
        url = "";
    }

    public final long getId() {
        return this.id;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }


    @NotNull
    public final String getSubtitle() {
        return this.subtitle;
    }


    @NotNull
    public final String getUrl() {
        return this.url;
    }


}
