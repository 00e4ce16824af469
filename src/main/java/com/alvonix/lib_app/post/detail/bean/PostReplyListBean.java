package com.alvonix.lib_app.post.detail.bean;

import com.example.lib_common.net.NetData;

import iw.l_2;

import java.util.ArrayList;

public final class PostReplyListBean extends NetData {

    /**
     * The list starts empty, but setList accepts null, so getList can return null afterwards.
     */
    @l_2
    private ArrayList<PostReplyBean> list = new ArrayList<>();

    @l_2
    public final ArrayList<PostReplyBean> getList() {
        return this.list;
    }

    public final void setList(@l_2 ArrayList<PostReplyBean> arrayList) {
        this.list = arrayList;
    }
}
