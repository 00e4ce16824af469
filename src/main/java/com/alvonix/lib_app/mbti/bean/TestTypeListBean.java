package com.alvonix.lib_app.mbti.bean;

import com.example.lib_common.net.NetData;

import iw.k_2;

import java.util.ArrayList;

public final class TestTypeListBean extends NetData {

    @k_2
    private final ArrayList<TestTypeBean> list = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so changes made by callers stay in this bean.
     */
    @k_2
    public final ArrayList<TestTypeBean> getList( ) {
        return this.list;
    }
}
