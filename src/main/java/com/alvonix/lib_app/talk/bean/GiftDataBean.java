/*
 * Groups a gift panel payload: the available gifts, the selectable quantity options, and a coin
 * balance that defaults to 0.
 */
package com.alvonix.lib_app.talk.bean;

import com.example.lib_common.net.NetData;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 礼物数据实体
 */
public final class GiftDataBean extends NetData {

    /**
     * 礼物列表
     */
    @NotNull
    private List<GiftBean> giftList;

    /**
     * 礼物数量
     */
    @NotNull
    private List<CountBean> giftNumberList;

    /**
     * 币款余额
     */
    private int coinAmount;

    /**
     * 构造方法
     */
    public GiftDataBean() {
        // Kotlin's emptyList is read-only, so code that wants to add gifts must pass a new list
        // through setGiftList rather than change the one returned by getGiftList.
        this.giftList = CollectionsKt.emptyList();
        this.giftNumberList = CollectionsKt.emptyList();
    }

    @NotNull
    public List<GiftBean> getGiftList() {
        return giftList;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getGiftList.
     */
    public void setGiftList(@NotNull List<GiftBean> giftList) {
        Intrinsics.checkNotNullParameter(giftList, "<set-?>");
        this.giftList = giftList;
    }

    @NotNull
    public List<CountBean> getGiftNumberList() {
        return giftNumberList;
    }

    public void setGiftNumberList(@NotNull List<CountBean> giftNumberList) {
        Intrinsics.checkNotNullParameter(giftNumberList, "<set-?>");
        this.giftNumberList = giftNumberList;
    }

    public int getCoinAmount() {
        return coinAmount;
    }

    public void setCoinAmount(int coinAmount) {
        this.coinAmount = coinAmount;
    }
}
