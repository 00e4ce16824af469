package com.example.lib_common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.alvonix.lib_common.R;

import app.util.ExtendedKt;

import me.jessyan.autosize.utils.AutoSizeUtils;

import rt.Function0;

import st.DefaultConstructorMarker;

import vs.Unit;

import iw.NotNull;
import iw.Nullable;

public final class CommonDialog extends CenterPopupView {
    @NotNull public final String title;
    @NotNull public final String content;
    @NotNull public final String sureBtnText;
    @Nullable public final String cancelBtnText;
    @NotNull public final Function0<Unit> agree;
    @NotNull public final Function0<Unit> cancel;

    /**
     * Shared default for cancel when mask bit 0x40 is set.
     */
    private static final Unit noOp() {
        return Unit.INSTANCE;
    }

    // 带默认参数的构造器：mask 中置位的参数使用默认值
    public CommonDialog(
            Context context,
            String title,
            String content,
            String sureBtnText,
            String cancelBtnText,
            Function0<Unit> agree,
            Function0<Unit> cancel,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Only bits 4 (content), 8 (sure text), 0x10 (cancel text) and 0x40 (cancel action) are
        // honoured; title and agree are always used as passed. For example, mask 0x48 keeps
        // content and cancelBtnText but uses the default sure text and a no-op cancel.
        this(context, title,
                (mask & 4) != 0 ? "" : content,
                (mask & 8) != 0 ? "\u786e\u5b9a" : sureBtnText,
                (mask & 0x10) != 0 ? "\u53d6\u6d88" : cancelBtnText,
                agree,
                (mask & 0x40) != 0 ? () -> noOp() : cancel);
    }

    public CommonDialog(
            @NotNull Context context,
            @NotNull String title,
            @NotNull String content,
            @NotNull String sureBtnText,
            @Nullable String cancelBtnText,
            @NotNull Function0<Unit> agree,
            @NotNull Function0<Unit> cancel
    ) {
        super(context);
        this.title = title;
        this.content = content;
        this.sureBtnText = sureBtnText;
        this.cancelBtnText = cancelBtnText; // 允许 null
        this.agree = agree;
        this.cancel = cancel;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 找到控件
        final TextView tvTitle = findViewById(R.id.tvDialogTitle);
        final TextView tvContent = findViewById(R.id.tvContent);
        final TextView tvAgree = findViewById(R.id.tvDialogAgree);
        final TextView tvCancel = findViewById(R.id.tvDialogCancel);

        // 绑定数据
        tvTitle.setText(title);
        tvAgree.setText(sureBtnText);
        // cancelBtnText 为 null 时显示为空
        tvCancel.setText(cancelBtnText);
        // Null or empty content hides the view; setText still runs so the view stays consistent.
        if(TextUtils.isEmpty(content)){
            tvContent.setVisibility(GONE);
        }
        tvContent.setText(content);
        // The dialog is dismissed before agree runs, so the callback never sees it still showing.
        ExtendedKt.setOnFastClickListener$default(tvAgree, 0L, null, (View $this$setOnFastClickListener) -> {
            dismiss();
            agree.invoke();
            return Unit.INSTANCE;
        }, 3, null);

        // Same order as agree: dismiss first, then the cancel callback.
        ExtendedKt.setOnFastClickListener$default(tvCancel, 0L, null, (View $this$setOnFastClickListener) -> {
            dismiss();
            cancel.invoke();
            return Unit.INSTANCE;
        }, 3, null);
    }
    @Override
    public int getMaxWidth() {
        // Caps the width at 321 dp, converted to pixels for the activity's screen.
        return AutoSizeUtils.dp2px(getActivity(), 321);
    }
    // 对应布局 dialog_login_tips
    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_login_tips;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }
    @NotNull
    public final String getContent() {
        return content;
    }

    @NotNull
    public final String getSureBtnText() {
        return sureBtnText;
    }

    @Nullable
    public final String getCancelBtnText() {
        return cancelBtnText;
    }

    @NotNull
    public final Function0<Unit> getAgree() {
        return agree;
    }

    @NotNull
    public final Function0<Unit> getCancel() {
        return cancel;
    }
}
