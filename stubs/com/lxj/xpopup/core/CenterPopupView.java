// Stand-in for XPopup (JitPack only): a popup centred on the screen, at most getMaxWidth() wide
// (80% of the screen width when that is 0).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        int max = getMaxWidth() > 0 ? getMaxWidth() : (int) (screenWidth() * 0.8f);
        return new FrameLayout.LayoutParams(Math.min(max, screenWidth()), FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
