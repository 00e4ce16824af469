package com.alvonix.lib_app.post.detail.bean;

import com.example.lib_common.net.NetData;

import iw.k_2;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so field changes break older serialized copies. Both fields
 * start as "" and have no setters.
 */
public final class PostDetailTagBean extends NetData implements Serializable {
    @k_2
    private final String id;
    @k_2
    private final String name;

    public PostDetailTagBean() {
        id = "";
        name = "";
    }

    @k_2
    public final String getId() {
        return this.id;
    }

    @k_2
    public final String getName() {
        return this.name;
    }
}
