/*
 * Represents one indicator page of gifts: the gifts shown on that page, plus whether that page is
 * the selected one.
 */
package com.alvonix.lib_app.talk.bean;

import com.example.lib_common.net.NetData;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 礼物指示器实体
 */
public final class GiftIndicatorBean extends NetData {

    /**
     * 当前页对应的礼物列表
     */
    @NotNull
    private ArrayList<GiftBean> gifts;

    /**
     * 是否被选择
     */
    private boolean isSelect;

    /**
     * 构造方法
     */
    public GiftIndicatorBean() {
        // Each instance gets its own mutable ArrayList, so the list from getGifts can be filled in
        // place without sharing state between pages.
        this.gifts = new ArrayList<>();
    }

    @NotNull
    public ArrayList<GiftBean> getGifts() {
        return gifts;
    }

    public void setGifts(@NotNull ArrayList<GiftBean> gifts) {
        Intrinsics.checkNotNullParameter(gifts, "<set-?>");
        this.gifts = gifts;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
