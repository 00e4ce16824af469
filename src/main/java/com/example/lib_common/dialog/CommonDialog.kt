package com.example.lib_common.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.alvonix.lib_common.R

import app.util.setOnFastClickListener

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Title, optional content, a confirm and a cancel button. Callers name the confirm text and action
 * (confirmText, onConfirm); content defaults to "" (hidden), the buttons to 确定 / 取消, cancel to nothing.
 */
class CommonDialog @JvmOverloads constructor(
    context: Context,
    val title: String,
    val content: String = "",
    val confirmText: String = "确定",
    val cancelBtnText: String? = "取消", // 允许 null
    val onConfirm: () -> Unit,
    val cancel: () -> Unit = {}
) : CenterPopupView(context) {
    // The form of the defaults constructor (mask bit 4: cancel text, bit 6: cancel) that Java callers name.
    constructor(context: Context, title: String, content: String, confirmText: String, cancelBtnText: String?, onConfirm: () -> Unit, cancel: (() -> Unit)?, mask: Int, marker: Any?) : this(context, title, content, confirmText, if (mask and 16 != 0) "取消" else cancelBtnText, onConfirm, cancel ?: {})

    override fun onCreate() {
        super.onCreate()

        // 找到控件
        val tvTitle = findViewById<TextView>(R.id.tvDialogTitle)
        val tvContent = findViewById<TextView>(R.id.tvContent)
        val tvAgree = findViewById<TextView>(R.id.tvDialogAgree)
        val tvCancel = findViewById<TextView>(R.id.tvDialogCancel)

        // 绑定数据
        tvTitle.text = title
        tvAgree.text = confirmText
        // cancelBtnText 为 null 时显示为空
        tvCancel.text = cancelBtnText
        // Null or empty content hides the view; setText still runs so the view stays consistent.
        if (TextUtils.isEmpty(content)) {
            tvContent.visibility = View.GONE
        }
        tvContent.text = content
        // The dialog is dismissed before agree runs, so the callback never sees it still showing.
        tvAgree.setOnFastClickListener {
            dismiss()
            onConfirm.invoke()
        }

        // Same order as agree: dismiss first, then the cancel callback.
        tvCancel.setOnFastClickListener {
            dismiss()
            cancel.invoke()
        }
    }

    override fun getMaxWidth(): Int {
        // Caps the width at 321 dp, converted to pixels for the activity's screen.
        return AutoSizeUtils.dp2px(activity, 321f)
    }

    // 对应布局 dialog_login_tips
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_login_tips
    }
}
