/*
 * Wraps a page of PostReplyBean entries; the list starts empty but setList accepts null, so
 * getList may return null after that and callers must check.
 */
package com.alvonix.lib_app.post.detail.bean;

import com.example.lib_common.net.NetData;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public final class PostReplyListBean extends NetData {

    @Nullable
    private ArrayList<PostReplyBean> list = new ArrayList<>();

    @Nullable
    public final ArrayList<PostReplyBean> getList() {
        return this.list;
    }

    public final void setList(@Nullable ArrayList<PostReplyBean> arrayList) {
        this.list = arrayList;
    }
}
