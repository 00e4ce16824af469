/*
 * Describes one gift option: an id, a name and an icon URL as non-null strings, a whole-number
 * unit price, and a selection flag that a picker can toggle. The string fields start at "" and
 * their setters reject null, while the price and the flag take the Java defaults of 0 and false.
 */
package com.alvonix.lib_app.talk.bean;

import com.example.lib_common.net.NetData;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 礼物模型
 */
public final class GiftBean extends NetData {

    /**
     * id
     */
    @NotNull
    private String id;

    /**
     * 名称
     */
    @NotNull
    private String name;

    /**
     * 图片
     */
    @NotNull
    private String iconUrl;

    /**
     * 价钱
     */
    private int unitPrice;

    /**
     * 是否被选中
     */
    private boolean isSelect;

    /**
     * 构造方法
     */
    public GiftBean() {
        // Only the three strings need explicit defaults, because unitPrice and isSelect already
        // begin at 0 and false.
        this.id = "";
        this.name = "";
        this.iconUrl = "";
    }

    /**
     * 获取id
     *
     * @return id
     */
    @NotNull
    public String getId() {
        return id;
    }

    /**
     * 设置id
     */
    public void setId(@NotNull String id) {
        // Null is refused before the assignment, so the id keeps its old value if the check
        // throws.
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    /**
     * 获取名称
     *
     * @return 名称
     */
    @NotNull
    public String getName() {
        return name;
    }

    /**
     * 设置名称
     */
    public void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    /**
     * 获取礼物图片
     *
     * @return 礼物图片
     */
    @NotNull
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * 设置礼物图片
     */
    public void setIconUrl(@NotNull String iconUrl) {
        Intrinsics.checkNotNullParameter(iconUrl, "<set-?>");
        this.iconUrl = iconUrl;
    }

    /**
     * 获取礼物价格
     *
     * @return 礼物价格
     */
    public int getUnitPrice() {
        return unitPrice;
    }

    /**
     * 设置礼物价格
     */
    public void setUnitPrice(int unitPrice) {
        // There is no range check, so a zero or negative price is stored as given.
        this.unitPrice = unitPrice;
    }

    /**
     * 判断是否被选中
     *
     * @return 是否选中 是为true，否为false
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * 设置是否被选中
     */
    public void setSelect(boolean select) {
        // This is a plain assignment with no side effects, and it does not touch the flags of
        // other gifts.
        isSelect = select;
    }
}
