/*
 * GridLayoutManager that reports neither axis as scrollable, so a RecyclerView using it lays items
 * out in spanCount columns but does not scroll.
 */
package com.alvonix.lib_app.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import org.jetbrains.annotations.Nullable;

public final class NonScrollableGrayManager extends GridLayoutManager {
    public NonScrollableGrayManager( @Nullable Context context, int spanCount) {
        super(context, spanCount);
    }
    @Override
    public boolean canScrollHorizontally(){
        return false;
    }
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
