/*
 * Shows a full-width dialog anchored to the bottom of the screen, with photo, video and cancel
 * entries. After show adds the fragment, onCreateView drops the title bar and clears the
 * background, onViewCreated routes all three entries to onClick, and onStart sizes the window. A
 * photo or video tap that reaches selectListener clears notifyOnDismiss before dismissing.
 * onDismiss then hands that flag to dismissListener as confirm, so confirm is false only after
 * such a pick and true for cancel or any other dismissal.
 */
package ui.picker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.luck.picture.lib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.interfaces.OnItemClickListener;
import app.util.ScreenUtils;

/**
 * 拍照选择弹窗
 */
public class CameraSelectDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Passed as the position argument of onItemClick so the listener can tell a photo pick (0)
     * from a video pick (1).
     */
    public final static int TYPE_PHOTO = 0;
    public final static int TYPE_VIDEO = 1;
    public OnItemClickListener selectListener;
    public CameraDismissListener dismissListener;
    /**
     * Starts true and is only ever set to false, in onClick. It becomes the confirm argument in
     * onDismiss.
     */
    public boolean notifyOnDismiss = true;

    public static CameraSelectDialogFragment newInstance() {
        return new CameraSelectDialogFragment();
    }

    /**
     * 设置弹窗布局大小
     */
    public final void setDialogLayout() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Width is the full screen width from ScreenUtils and height wraps the content, so
                // the sheet spans edge to edge at the bottom.
                window.setLayout(ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.PictureThemeDialogFragmentAnim);
            }
        }
    }

    public void setDismissListener(CameraDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setSelectListener(OnItemClickListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (selectListener != null) {
            if (id == R.id.ps_tv_photo) {
                selectListener.onItemClick(v, TYPE_PHOTO);
                notifyOnDismiss = false;
            } else if (id == R.id.ps_tv_video) {
                selectListener.onItemClick(v, TYPE_VIDEO);
                notifyOnDismiss = false;
            }
        }
        // Every click, cancel included, closes the dialog. The state-loss variant does not throw
        // if the host has already saved its state.
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The title feature must be requested before the dialog's content is set, which is why
            // this happens here rather than in onStart.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        return inflater.inflate(R.layout.ps_dialog_camera_selected, container);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed(notifyOnDismiss, dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView mTvPhoto = view.findViewById(R.id.ps_tv_photo);
        TextView mTvVideo = view.findViewById(R.id.ps_tv_video);
        TextView mTvCancel = view.findViewById(R.id.ps_tv_cancel);
        mTvVideo.setOnClickListener(this);
        mTvPhoto.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits the add with state loss allowed, so calling show after the host has saved its
        // state does not throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public interface CameraDismissListener {
        void onDismissed(boolean confirm, DialogInterface dialog);
    }
}
