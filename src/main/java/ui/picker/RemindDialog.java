/*
 * Shows a centred message dialog with a single OK button. The OK text, text colours and message
 * can be changed after construction through the setters. The constructor inflates the layout,
 * looks up both views, sets the message, wires OK to onClick and applies the window style. Tapping
 * OK calls listener when one is set and otherwise dismisses, so a listener that wants the dialog
 * closed has to dismiss it itself.
 */
package ui.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.luck.picture.lib.R;

/**
 * 提醒弹窗
 */
public class RemindDialog extends Dialog implements View.OnClickListener {
    public final TextView contentView;
    public final TextView okButton;
    public RemindClickListener listener;


    public RemindDialog(Context context, String message) {
        super(context, R.style.Picture_Theme_Dialog);
        setContentView(R.layout.ps_remind_dialog);
        okButton = findViewById(R.id.btnOk);
        contentView = findViewById(R.id.tv_content);
        contentView.setText(message);
        okButton.setOnClickListener(this);
        initWindowStyle();
    }

    public static RemindDialog create(Context context, String message) {
        return new RemindDialog(context, message);
    }

    @Deprecated
    public static Dialog createDialog(Context context, String message) {
        // Builds the same dialog as create but returns it as a plain Dialog, so the setters are
        // unreachable without a cast.
        return new RemindDialog(context, message);
    }

    public void setOkText(String text) {
        okButton.setText(text);
    }

    public void setOkTextColor(int color) {
        okButton.setTextColor(color);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    public void setContentTextColor(int color) {
        contentView.setTextColor(color);
    }

    /**
     * 设置弹窗风格
     */
    public final void initWindowStyle() {
        // Sizes the window to its content in both directions and centres it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.PictureThemeDialogWindowStyle);
        getWindow().setAttributes(params);
    }

    public void setListener(RemindClickListener listener) {
        this.listener = listener;
    }

    public interface RemindClickListener {
        void onClick(View v);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnOk) {
            if (listener != null) {
                listener.onClick(v);
            } else {
                dismiss();
            }
        }
    }
}
