package com.alvonix.lib_app.post.bean;

import com.example.lib_common.net.NetData;

import iw.k_2;

import java.util.ArrayList;

import st.f0_2;

public final class SelectLinkListBean extends NetData {
    @k_2
    private ArrayList<SelectLinkBean> list = new ArrayList<>();

    /**
     * Returns the live list, so edits through it change this bean; setList replaces the whole
     * instance.
     */
    @k_2
    public final ArrayList<SelectLinkBean> getList() {
        return this.list;
    }

    public final void setList(@k_2 ArrayList<SelectLinkBean> arrayList) {
        f0_2.p(arrayList, "<set-?>");
        this.list = arrayList;
    }
}
