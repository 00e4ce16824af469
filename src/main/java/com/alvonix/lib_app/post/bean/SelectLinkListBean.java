/*
 * Wraps a list of SelectLinkBean entries that starts empty and, unlike its DR counterpart, can be
 * swapped wholesale.
 */
package com.alvonix.lib_app.post.bean;

import com.example.lib_common.net.NetData;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SelectLinkListBean extends NetData {
    @NotNull
    private ArrayList<SelectLinkBean> list = new ArrayList<>();

    @NotNull
    public final ArrayList<SelectLinkBean> getList() {
        return this.list;
    }

    /**
     * Rejects null with an exception, so getList keeps returning a list; the given list is stored
     * by reference, not copied.
     */
    public final void setList(@NotNull ArrayList<SelectLinkBean> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.list = arrayList;
    }
}
