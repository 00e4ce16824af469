/*
 * ViewPager that never intercepts touches from its children and consumes every touch it gets
 * without ViewPager's drag handling, so pages cannot be swiped and change only through code.
 */
package com.alvonix.lib_app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NoScrollViewPager extends ViewPager {
    public NoScrollViewPager(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(@Nullable Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(@Nullable MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(@NotNull MotionEvent ev) {
        // Returning true without calling super takes the event so nothing under it sees it and no
        // drag starts.
        return true;
    }
}
