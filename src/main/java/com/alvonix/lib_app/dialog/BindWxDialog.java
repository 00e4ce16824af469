/*
 * Shows a centred XPopup dialog using the dialog_bind_wx layout, capped at 321 dp wide, where a
 * tap on tvDialogAgree closes the dialog and then runs the agree callback passed in at
 * construction.
 */
package com.alvonix.lib_app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.alvonix.lib_app.R;

import app.util.ExtendedKt;

import org.jetbrains.annotations.NotNull;

import me.jessyan.autosize.utils.AutoSizeUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * 微信绑定提示弹窗
 *
 * @param agree 点击同意后的回调
 */
public final class BindWxDialog extends CenterPopupView {
    /**
     * Callback run once per accepted tap on tvDialogAgree, after the dialog has started
     * dismissing.
     */
    @NotNull
    public final Function0<Unit> agree;

    public BindWxDialog(@NotNull Context context, @NotNull Function0<Unit> agree) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(agree, "agree");
        this.agree = agree;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tvDialogAgree = (TextView) findViewById(R.id.tvDialogAgree);
        // Throws if the layout lacks tvDialogAgree, so the listener below is never attached to
        // null.
        Intrinsics.checkNotNull(tvDialogAgree);
        // dismiss runs before agree, so the callback can open other UI without this dialog still
        // on top; 500 ms is passed as the listener's interval.
        ExtendedKt.setDebouncedClickListener(tvDialogAgree, 500L, java.util.concurrent.TimeUnit.MILLISECONDS, (View it) -> {
            dismiss();
            agree.invoke();
            return Unit.INSTANCE;
        });
    }

    @Override
    public int getMaxWidth() {
        // The 321 dp cap is converted to pixels against the hosting activity through
        // AutoSizeUtils.
        return AutoSizeUtils.dp2px(getActivity(), 321.0f);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_bind_wx;
    }

    @NotNull
    public final Function0<Unit> getAgree() {
        return this.agree;
    }
}
