/*
 * Wraps a final, never-null list of SelectLinkDRBean entries that starts empty and can only be
 * changed in place through getList.
 */
package com.alvonix.lib_app.post.bean;

import com.example.lib_common.net.NetData;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class SelectLinkDRListBean extends NetData {

    @NotNull
    private final ArrayList<SelectLinkDRBean> list = new ArrayList<>();

    @NotNull
    public final ArrayList<SelectLinkDRBean> getList() {
        return this.list;
    }
}
