/*
 * Builds a title bar by inflating a shared layout and setting it up from XML attributes: title
 * text, an optional right text or right image button, and an optional back button. Both right
 * controls forward clicks to callback_right. The back button calls callback_left, or finishes the
 * hosting Activity when none is set. Callbacks are read at click time, so the setters can be
 * called at any point after construction. The top padding is set to the status bar height so the
 * content sits below it.
 */
package com.example.lib_common.custom

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.StatusBarUtil
import app.util.setOnFastClickListener
import com.alvonix.lib_common.R

@SuppressLint("CustomViewStyleable")
class CustomTitleLinearLayout : LinearLayout {
     /**
      * Read when the back button is clicked; while it is null, the back button finishes the
      * Activity instead.
      */
     var callback_left: (() -> Unit)? = null
     var callback_right: (() -> Unit)? = null



    /**
     * This is the only constructor, so the view can only be created from XML with an AttributeSet.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.custom_layout_title, this)
        //处理自定义属性
        val localStyle = context.obtainStyledAttributes(attributeSet, R.styleable.titleLinearLayout)
        val title = localStyle.getString(R.styleable.titleLinearLayout_textTitle)
        // -1 marks an absent attribute and is checked before the resource is applied.
        val resId = localStyle.getResourceId(R.styleable.titleLinearLayout_rightImage,-1)
        val rightText = localStyle.getString(R.styleable.titleLinearLayout_rightText)
        val rightTextBg = localStyle.getResourceId(R.styleable.titleLinearLayout_rightTextBg,-1)
        val rightTextColor = localStyle.getColor(R.styleable.titleLinearLayout_rightTextColor,Color.WHITE)
        val backAble = localStyle.getBoolean(R.styleable.titleLinearLayout_titleBack,false)
        localStyle.recycle()
        //设置标题
        findViewById<TextView>(R.id.tvTitle).text = title
        //右文字按钮
        val rightTextView = findViewById<TextView>(R.id.tvRight)
        //右图片
        val rightImage = findViewById<ImageView>(R.id.ivRight)
        if (rightText.isNullOrEmpty()){
            rightTextView.visibility = View.GONE
        }else{
            rightTextView.text = rightText
            rightTextView.visibility = View.VISIBLE
            rightTextView.setTextColor(rightTextColor)
            rightImage.visibility = View.GONE
            if (rightTextBg != -1)
            rightTextView.setBackgroundResource(rightTextBg)
        }
        // The listener is attached even when the text is hidden; invoke is null-safe, so clicks
        // before setOnRightClickListener do nothing.
        rightTextView.setOnFastClickListener {
            callback_right?.invoke()
        }
        //右图片按钮
        if (resId != -1){
            // This runs after the text branch, so when both rightText and rightImage are set, the
            // image shows and the text is hidden.
            rightImage.setImageResource(resId)
            rightImage.visibility = View.VISIBLE
            rightTextView.visibility = View.GONE
        }

        rightImage.setOnFastClickListener {
            callback_right?.invoke()
        }
        //左侧返回按钮
        val leftBackImageView = findViewById<ImageView>(R.id.ivBack)
        if (backAble){
            leftBackImageView.visibility = View.VISIBLE
            // Falling back to finish requires the view's context to be an Activity.
            leftBackImageView.setOnFastClickListener {
                if (callback_left!=null){
                    callback_left?.invoke()
                }else{
                    (context as Activity).finish()
                }
            }
        }else{
            // INVISIBLE rather than GONE keeps the button's layout space.
            leftBackImageView.visibility = View.INVISIBLE
        }
        // 状态栏遮挡
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(context)
        // Only the top padding is replaced, so left, right and bottom padding from XML are kept
        // and any XML top padding is overwritten.
        setPadding(paddingLeft,statusBarHeight,paddingRight,paddingBottom)

    }

    /**
     * 设置左侧按钮点击事件
     */
    fun setOnLeftClickListener(callback:  () -> Unit) {
        callback_left = callback
    }

    /**
     * 设置右侧按钮点击事件
     */
    fun setOnRightClickListener(callback:  () -> Unit) {
        callback_right = callback
    }

    /**
     * 设置右侧图标资源
     */
    fun setRightImage(imgId: Int){
        // Unlike the constructor's image branch, this does not hide tvRight, so the text and the
        // image can both show.
        findViewById<ImageView>(R.id.ivRight).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivRight).setImageResource(imgId)
    }

    /**
     * 右侧图标是否可见
     */
    fun setRightImageShowAble(rightImage:Boolean) {
        // Hiding uses INVISIBLE, so the slot keeps its space.
        findViewById<ImageView>(R.id.ivRight).visibility = if (rightImage) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 设置右侧文本
     */
    fun setRightText(text: String?) {
        // Null becomes empty text; visibility is left unchanged, so text hidden at construction
        // stays hidden.
        findViewById<TextView>(R.id.tvRight).text = text ?: ""
    }

    /**
     * 设置标题文本
     */
    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.tvTitle).text = title ?: ""
    }
}
