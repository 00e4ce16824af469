/*
 * RecyclerView whose own touch handling and smooth scrolling do nothing, so content stays where
 * code places it.
 */
package com.alvonix.lib_app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NoScrollRecyclerView extends RecyclerView{

    public NoScrollRecyclerView(@NotNull Context context) {
        super(context);
    }

    public NoScrollRecyclerView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollRecyclerView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Left empty, so requests for animated scrolling to a position are dropped.
     */
    @Override
    public void smoothScrollToPosition(int id){

    }

    /**
     * Returning true without calling super consumes each touch that reaches this view, so no drag
     * or fling starts from it.
     */
    @Override
    public boolean onTouchEvent(@NotNull MotionEvent e){
        return true;
    }
}
