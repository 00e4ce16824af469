/*
 * Builds a bottom chat-input popup with a text field, an add button and camera and phone options.
 * The keyboard send action passes the typed text to onSelect. The add button shows or hides two
 * option rows together. Each option checks a permission through PermissionUtils: if it is held,
 * the option runs its callback and dismisses the popup; if not, it shows a CommonDialog whose
 * confirm action requests the permission and, once it is granted, does the same. The four
 * constructor arguments sit in final fields that the static handlers read through the popup
 * instance passed to them.
 */
package com.alvonix.lib_app.talk;

import android.Manifest;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.lib_common.dialog.CommonDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.alvonix.lib_app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import app.util.ExtendedKt;
import app.util.PermissionUtils;

/**
 * 聊天输入弹窗
 */
public final class PopupIMInput extends BottomPopupView {

    @NotNull
    public final Context ct;
    @NotNull
    public final Function1<String, Unit> onSelect;
    @NotNull
    public final Function0<Unit> onCamera;
    @NotNull
    public final Function0<Unit> onPhone;

    public PopupIMInput(
            @NotNull Context context,
            @NotNull Function1<? super String, Unit> onSelect,
            @NotNull Function0<Unit> onCamera,
            @NotNull Function0<Unit> onPhone
    ) {
        super(context);
        this.ct = context;
        // The cast is unchecked but holds, because a function accepting any supertype of String
        // also accepts a String.
        this.onSelect = (Function1<String, Unit>) onSelect;
        this.onCamera = onCamera;
        this.onPhone = onPhone;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_im_send;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These views are looked up by id in the layout named by getImplLayoutId, and the
        // listeners below capture them directly.
        EditText editText = findViewById(R.id.editText);
        ImageView addCamera = findViewById(R.id.ivInputAdd);
        LinearLayout llInputOne = findViewById(R.id.llInputOne);
        LinearLayout llInputTwo = findViewById(R.id.llInputTwo);
        TextView tvInputCamera = findViewById(R.id.tvInputCamera);
        TextView tvInputPhone = findViewById(R.id.tvInputPhone);

        // Toggle panel visibility when add button is clicked
        ExtendedKt.setOnFastClickListener(addCamera, v -> {
            toggleLayouts(llInputOne, llInputTwo, v);
            return Unit.INSTANCE;
        });

        // Handle IME action for keyboard "Send"
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEND is handled, and the text is passed on as typed, even when
                // it is empty. Any other action id does nothing. Both branches return false, so
                // the event is reported as not consumed.
                if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEND) {
                    getOnSelect().invoke(editText.getText().toString());
                    // Dismissing after the callback lets onSelect receive the text while the popup
                    // is still open.
                    PopupIMInput.this.dismiss();
                    return false;
                }
                return false;
            }
        });

        // Camera option
        ExtendedKt.setOnFastClickListener(tvInputCamera, v -> {
            handleCameraClick(this, v);
            return Unit.INSTANCE;
        });

        // Phone option, needs storage permission
        ExtendedKt.setOnFastClickListener(tvInputPhone, v -> {
            handleStorageClick(this, v);
            return Unit.INSTANCE;
        });
    }

    // Toggle panel visibility
    private static Unit toggleLayouts(LinearLayout llInputOne, LinearLayout llInputTwo, View view) {
        // Only llInputOne's visibility is read, and both rows are set together so they stay in
        // step. If llInputOne is INVISIBLE rather than VISIBLE, the else branch runs and shows
        // both rows.
        if (llInputOne.getVisibility() == View.VISIBLE) {
            llInputOne.setVisibility(View.GONE);
            llInputTwo.setVisibility(View.GONE);
        } else {
            llInputOne.setVisibility(View.VISIBLE);
            llInputTwo.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }

    // Handle camera click and permission
    private static Unit handleCameraClick(PopupIMInput popup, View view) {
        // When the permission is already held, this path skips the dialog and goes straight to the
        // callback and dismiss.
        if (PermissionUtils.hasPermission(popup.ct, Manifest.permission.CAMERA)) {
            popup.onCamera.invoke();
            popup.dismiss();
        } else {
            // The explanatory dialog defers the system permission request until the user confirms.
            // While it shows, the input popup stays open.
            new XPopup.Builder(popup.ct)
                    .asCustom(new CommonDialog(
                            popup.ct,
                            "权限申请",
                            "扫描二维码或拍照上传需使用相机。授权后即可启用相关功能，是否打开？",
                            "打开",
                            null,
                            () -> requestCameraPermission(popup),
                            null,
                            80,
                            null
                    ))
                    .show();
        }
        return Unit.INSTANCE;
    }

    // Request camera permission
    private static Unit requestCameraPermission(PopupIMInput popup) {
        // The result callback repeats the fast path when the permission is granted. On denial it
        // passes the refused permissions to setPermissionDescriptions and leaves the popup open.
        PermissionUtils.requestPermission(popup.ct, Manifest.permission.CAMERA, (permissions, granted) -> {
            if (granted) {
                popup.onCamera.invoke();
                popup.dismiss();
            } else {
                PermissionUtils.setPermissionDescriptions(popup.ct, permissions);
            }
        });
        return Unit.INSTANCE;
    }

    // Handle storage permission before the phone option
    private static Unit handleStorageClick(PopupIMInput popup, View view) {
        // This follows the same flow as handleCameraClick, but gates the onPhone callback on
        // MANAGE_EXTERNAL_STORAGE.
        if (PermissionUtils.hasPermission(popup.ct, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            popup.onPhone.invoke();
            popup.dismiss();
        } else {
            new XPopup.Builder(popup.ct)
                    .asCustom(new CommonDialog(
                            popup.ct,
                            "权限申请",
                            "为了保存推广海报等图片文件，请允许存储权限，您可随时在系统设置用关闭，是否打开？",
                            "打开",
                            null,
                            () -> requestStoragePermission(popup),
                            null,
                            80,
                            null
                    ))
                    .show();
        }
        return Unit.INSTANCE;
    }

    // Request storage permission
    private static Unit requestStoragePermission(PopupIMInput popup) {
        // On grant this runs onPhone and dismisses. On denial it hands the permissions to
        // setPermissionDescriptions and keeps the popup open.
        PermissionUtils.requestPermission(popup.ct, Manifest.permission.MANAGE_EXTERNAL_STORAGE, (permissions, granted) -> {
            if (granted) {
                popup.onPhone.invoke();
                popup.dismiss();
            } else {
                PermissionUtils.setPermissionDescriptions(popup.ct, permissions);
            }
        });
        return Unit.INSTANCE;
    }

    /**
     * Returns the same Context that the handlers use for permission checks and dialogs.
     */
    @NotNull
    public final Context getContent() {
        return this.ct;
    }

    @NotNull
    public final Function1<String, Unit> getOnSelect() {
        return this.onSelect;
    }

    @NotNull
    public final Function0<Unit> getOnCamera() {
        return this.onCamera;
    }

    @NotNull
    public final Function0<Unit> getOnPhone() {
        return this.onPhone;
    }
}
