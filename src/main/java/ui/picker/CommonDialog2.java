/*
 * Builds a centred dialog showing a title and a message, with cancel and commit buttons. The
 * constructor inflates the layout, fills the texts, wires both buttons to onClick and applies the
 * window style; showDialog constructs and shows the dialog in one step. Cancel only dismisses,
 * while commit dismisses and then calls confirmListener if one is set.
 */
package ui.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.luck.picture.lib.R;

public class CommonDialog2 extends Dialog implements View.OnClickListener {
    /**
     * May be null. It is read at click time, so it can be set on the dialog returned by showDialog
     * even after that dialog is visible.
     */
    public ConfirmListener confirmListener;

    public CommonDialog2(Context context, String title, String content) {
        super(context, R.style.Picture_Theme_Dialog);
        setContentView(R.layout.ps_common_dialog);
        Button btn_cancel = findViewById(R.id.btn_cancel);
        Button btn_commit = findViewById(R.id.btn_commit);
        TextView tv_title = findViewById(R.id.tvTitle);
        TextView tvContent = findViewById(R.id.tv_content);
        tv_title.setText(title);
        tvContent.setText(content);
        btn_cancel.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        initWindowStyle();
    }

    /**
     * 设置弹窗风格
     */
    public final void initWindowStyle() {
        // Both dimensions wrap the content and gravity centres the window on screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.PictureThemeDialogWindowStyle);
        getWindow().setAttributes(params);
    }

    public static CommonDialog2 showDialog(Context context, String title, String content) {
        CommonDialog2 dialog = new CommonDialog2(context, title, content);
        dialog.show();
        return dialog;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_commit) {
            // Dismissal comes first, so the callback runs while the dialog is already closing.
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
    }
}
