/*
 * LinearLayout that drops the left, top and right system window insets and passes on only the
 * bottom one, so any padding the framework applies from them lands at the bottom. Both the legacy
 * Rect path and the WindowInsets path apply the same rule.
 */
package com.example.lib_common.custom;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

public class CustomTalkLinearLayout extends LinearLayout {
    public CustomTalkLinearLayout(Context context) {
        super(context);
    }

    public CustomTalkLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTalkLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomTalkLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean fitSystemWindows(Rect insets) {
        // The Rect is changed in place before super uses it, e.g. insets of top 63 and bottom 120
        // reach super as 0, 0, 0, 120.
        insets.left = 0;
        insets.top = 0;
        insets.right = 0;
      return   super.fitSystemWindows(insets);
    }

    /**
     * Used on API 20 and above; replaceSystemWindowInsets builds a new WindowInsets and leaves the
     * passed one unchanged.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Like fitSystemWindows, this path clears left, top and right and keeps the bottom inset.
        return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0,0,0,insets.getSystemWindowInsetBottom()));
    }
}
