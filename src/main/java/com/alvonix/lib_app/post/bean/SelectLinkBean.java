/*
 * Holds one selectable item: a thumbnail, two titles, a numeric type and id, and a selection flag
 * that a caller can toggle through setSelect.
 */
package com.alvonix.lib_app.post.bean;

import com.example.lib_common.net.NetData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class SelectLinkBean extends NetData implements Serializable {

    @NotNull
    private String thumbnail = "";
    /**
     * Declared nullable, unlike the other strings, yet it starts as an empty string, so it reads
     * as null only after setMainTitle(null).
     */
    @Nullable
    private String mainTitle = "";
    @NotNull
    private String subTitle = "";
    /**
     * Starts at 1; no other value is checked or produced in this class.
     */
    private int type = 1;
    private long id;
    /**
     * False on construction and changed only through setSelect.
     */
    private boolean isSelect;

    @NotNull
    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final void setThumbnail(@NotNull String thumbnail) {
        // Non-null strings are guarded at the setter: a null argument throws before the field
        // changes, so getThumbnail never returns null.
        Intrinsics.checkNotNullParameter(thumbnail, "<set-?>");
        this.thumbnail = thumbnail;
    }

    @Nullable
    public final String getMainTitle() {
        return this.mainTitle;
    }

    public final void setMainTitle(@Nullable String mainTitle) {
        this.mainTitle = mainTitle;
    }

    @NotNull
    public final String getSubTitle() {
        return this.subTitle;
    }

    public final void setSubTitle(@NotNull String subTitle) {
        Intrinsics.checkNotNullParameter(subTitle, "<set-?>");
        this.subTitle = subTitle;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final boolean isSelect() {
        return this.isSelect;
    }

    public final void setSelect(boolean select) {
        this.isSelect = select;
    }

}
