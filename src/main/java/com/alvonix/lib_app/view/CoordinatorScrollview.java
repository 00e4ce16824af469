/*
 * NestedScrollView that accepts every nested scroll from its descendants and moves itself first
 * when content is dragged up. While dy is positive and scrollY is below maxScrollY, it scrolls by
 * dy and reports all of it consumed, so the child does not scroll by that amount; negative dy is
 * left to the child. maxScrollY starts at 0, so nothing is taken until setMaxScrollY is called.
 */
package com.alvonix.lib_app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.NestedScrollingParent2;
import androidx.core.widget.NestedScrollView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoordinatorScrollview extends NestedScrollView implements NestedScrollingParent2 {
    public int maxScrollY;

    public CoordinatorScrollview(@Nullable Context context) {
        super(context);
    }

    public CoordinatorScrollview(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorScrollview(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setMaxScrollY(int maxScrollY) {
        this.maxScrollY = maxScrollY;
    }

    @Override
    public void onNestedPreScroll(@NotNull View target, int dx, int dy, @NotNull int[] consumed, int type) {
        // The whole dy is taken whenever scrollY starts below the limit: with scrollY 90,
        // maxScrollY 100 and dy 30 it scrolls by 30 and reports 30 consumed.
        if (dy > 0 && this.getScrollY() < this.maxScrollY) {
            this.scrollBy(0, dy);
            consumed[1] = dy;
        }

    }

    /**
     * Returning true for every axis and type makes this view take part in each nested scroll a
     * descendant starts.
     */
    @Override
    public boolean onStartNestedScroll(@NotNull View child, @NotNull View target, int nestedScrollAxes, int type) {
        return true;
    }
}
