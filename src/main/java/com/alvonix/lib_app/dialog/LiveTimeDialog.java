/*
 * Shows a centred XPopup dialog with the dialog_live_time layout. It displays a title and a
 * content text, hides the content view when the content is empty, and closes when ivClose is
 * tapped.
 */
package com.alvonix.lib_app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.alvonix.lib_app.R;

import app.util.ExtendedKt;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * 直播时间提示弹窗
 *
 * @param content 当content为空不显示
 */
public final class LiveTimeDialog extends CenterPopupView {
    @NotNull
    public final String title;
    @NotNull
    public final String content;

    public LiveTimeDialog(@NotNull Context context, @NotNull String title, @NotNull String content) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        this.title = title;
        this.content = content;
    }

    // Default-argument constructor: an empty content is used when bit 4 of the mask is set
    public LiveTimeDialog(Context context, String title, String content, int mask, DefaultConstructorMarker marker) {
        // The mask value 4 marks content as omitted; for example, mask 4 passes "" on, so onCreate
        // hides tvContent. Mask 0 keeps the given content. The marker argument is ignored.
        this(context, title, (mask & 4) != 0 ? "" : content);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The title and content views are used without null checks, so a layout missing either one
        // fails with NullPointerException here.
        TextView tvDialogTitle = (TextView) findViewById(R.id.tvDialogTitle);
        TextView tvContent = (TextView) findViewById(R.id.tvContent);
        ImageView ivClose = (ImageView) findViewById(R.id.ivClose);
        tvDialogTitle.setText(this.title);
        // TextUtils.isEmpty treats both null and "" as empty. Only the visibility changes: the
        // text is still set on the next line, so it stays on the hidden view.
        if (TextUtils.isEmpty(this.content)) {
            tvContent.setVisibility(View.GONE);
        }
        tvContent.setText(this.content);
        // Throws if the layout has no ivClose, before any listener is attached.
        Intrinsics.checkNotNull(ivClose);
        // The close button only dismisses the dialog; no callback is run, and 500 ms is passed as
        // the listener's interval.
        ExtendedKt.setDebouncedClickListener(ivClose, 500L, java.util.concurrent.TimeUnit.MILLISECONDS, (View it) -> {
            dismiss();
            return Unit.INSTANCE;
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_live_time;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }
}
