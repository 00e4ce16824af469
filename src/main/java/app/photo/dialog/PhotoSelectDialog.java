/*
 * Shows a bottom sheet offering two choices, camera or photo library, and forwards the tap to one
 * listener. The constructor inflates the layout, wires both rows and sets it as content. A
 * listener must be set through setListener or setNullableListener before a row is tapped, because
 * each click handler dismisses the sheet and then fails on a null listener.
 */
package app.photo.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alvonix.lib_common.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PhotoSelectDialog extends BottomSheetDialog {

    public interface OnPhotoSelectListener {
        void onCameraSelected();

        void onPhotoSelected();
    }

    @Nullable
    public OnPhotoSelectListener listener;

    public PhotoSelectDialog(@NotNull Context context) {
        super(context, R.style.CustomBottomSheetDialogTheme);
        PhotoSelectDialog dialog = this;
        View view = LayoutInflater.from(context).inflate(com.alvonix.lib_app.R.layout.dialog_bottom_select_photo, null);
        ((LinearLayout) view.findViewById(com.alvonix.lib_app.R.id.llCamera)).setOnClickListener(view1 -> {
            dialog.dismiss();
            OnPhotoSelectListener listener1 = dialog.listener;
            // checkNotNull throws here when no listener was set, after the sheet has already been
            // dismissed.
            Intrinsics.checkNotNull(listener1);
            listener1.onCameraSelected();
        });
        ((LinearLayout) view.findViewById(com.alvonix.lib_app.R.id.llPhoto)).setOnClickListener(view1 -> {
            dialog.dismiss();
            OnPhotoSelectListener listener1 = dialog.listener;
            Intrinsics.checkNotNull(listener1);
            listener1.onPhotoSelected();
        });
        setContentView(view);//绑定视图
    }

    /**
     * Unlike setNullableListener, this rejects null up front with an exception naming the listener
     * parameter.
     */
    public final void setListener(@NotNull OnPhotoSelectListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public final @Nullable OnPhotoSelectListener getListener() {
        return listener;
    }

    public final void setNullableListener(@Nullable OnPhotoSelectListener listener) {
        this.listener = listener;
    }
}
