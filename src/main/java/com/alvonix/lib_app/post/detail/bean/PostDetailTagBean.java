/*
 * Holds one post tag as an id and a name, both fixed to empty strings by the constructor and
 * exposed only through getters.
 */
package com.alvonix.lib_app.post.detail.bean;

import com.example.lib_common.net.NetData;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

public final class PostDetailTagBean extends NetData implements Serializable {
    @NotNull
    private final String id;
    @NotNull
    private final String name;

    public PostDetailTagBean() {
        id = "";
        name = "";
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }
}
