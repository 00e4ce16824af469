package com.alvonix.lib_app.post.bean;

import com.example.lib_common.net.NetData;

import iw.k_2;

import java.util.ArrayList;

public final class SelectLinkDRListBean extends NetData {

    /**
     * This is final and never null, and getList hands out this same list rather than a copy.
     */
    @k_2
    private final ArrayList<SelectLinkDRBean> list = new ArrayList<>();

    @k_2
    public final ArrayList<SelectLinkDRBean> getList() {
        return this.list;
    }
}
