/*
 * Wraps a list of TestTypeBean entries in a NetData object. The list is final and created eagerly,
 * so getList never returns null.
 */
package com.alvonix.lib_app.mbti.bean;

import com.example.lib_common.net.NetData;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class TestTypeListBean extends NetData {

    @NotNull
    private final ArrayList<TestTypeBean> list = new ArrayList<>();

    @NotNull
    public final ArrayList<TestTypeBean> getList( ) {
        return this.list;
    }
}
