// Stand-in for XPopup (JitPack only): a popup laid over the activity's window. show() inflates
// getImplLayoutId() on first use, runs onCreate(), and adds the popup over the activity's decor view with a dim
// background; a tap on the background or dismiss() takes it away again.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        setOnClickListener(v -> dismiss());
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Where and how wide the content sits: the subclasses place it centred or at the bottom. */
    protected abstract FrameLayout.LayoutParams contentLayoutParams();

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return this;
        if (!created) {
            FrameLayout content = new FrameLayout(getContext());
            content.setClickable(true); // taps on the content don't reach the dim background
            if (getImplLayoutId() != 0) {
                content.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), content, false));
            }
            addView(content, contentLayoutParams());
            created = true;
            onCreate();
        }
        if (getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (!showing) {
            showing = true;
            onShow();
        }
        return this;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (showing) {
            showing = false;
            onDismiss();
        }
    }

    protected int screenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }
}
