/*
 * Horizontal pill-shaped progress bar drawn in an offscreen layer. It first paints a rounded
 * background in bgColor, then a rounded bar in progressColor composited with SRC_ATOP, so the bar
 * only shows where the background has already painted. Colors come from the myProgressBar
 * styleable, onMeasure and onSizeChanged keep the size in viewWidth and viewHeight, and the
 * setters clamp the progress and redraw.
 */
package com.example.lib_common.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.alvonix.lib_common.R;

/**
 * @Decription : 横向进度条
 */
public class RoundedProgressBar extends View {

    /**
     * The bar shows progress / maxProgress of the width. Both fields are public, so writing them
     * directly skips the clamping and the invalidate.
     */
    public int maxProgress = 100;
    public int progress = 0;
    public int bgColor;
    public int progressColor;
    public int viewWidth;
    public int viewHeight;

    public Paint paint;
    public Xfermode xfermode;

    public RoundedProgressBar(Context context) {
        this(context, null);
    }

    public RoundedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.myProgressBar);
        // 背景颜色
        bgColor = typedArray.getColor(R.styleable.myProgressBar_bgCustomColor, Color.parseColor("#1B1E33"));
        // 进度颜色
        progressColor = typedArray.getColor(R.styleable.myProgressBar_progressColor, Color.parseColor("#FFD600"));
        typedArray.recycle();
        // 清除背景
        this.setBackgroundResource(0);

        // 设置Xfermode
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        // 初始化画笔
        paint = new Paint();
        paint.setFilterBitmap(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The fill edge w is that fraction of the width, rounded to the nearest pixel: width 300
        // at progress 37 of 100 gives 111 + 0.5 = 111.5, truncated to 111. With progress 0 and
        // maxProgress 0 the fraction is NaN and w becomes 0.
        super.onDraw(canvas);
        // 当前进度所在X点坐标
        int w = (int) ((viewWidth * (progress * 1f / maxProgress)) + 0.5f);
        // 记录图层
        int sc = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);

        // 绘制进度背景
        paint.setColor(bgColor);
        // A corner radius of half the height (integer division) turns the two ends into
        // semicircles.
        canvas.drawRoundRect(new RectF(0, 0, viewWidth, viewHeight), viewHeight / 2, viewHeight / 2, paint);
        // 正常绘制进度
        paint.setXfermode(xfermode);
        paint.setColor(progressColor);
        // The progress shape is a full-length pill slid left so that its right edge sits at w.
        // SRC_ATOP keeps only the part inside the background, so the left end follows the
        // background's curve and the right end stays round.
        canvas.drawRoundRect(new RectF(w - viewWidth, 0, w, viewHeight), viewHeight / 2, viewHeight / 2, paint);

        // 清除Xfermode
        paint.setXfermode(null);
        // Restoring the layer composites the result onto the canvas; because of the layer,
        // SRC_ATOP acts only on the background drawn here and not on what lies beneath the view.
        canvas.restoreToCount(sc);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // view宽度
        viewWidth = w;
        // view高度
        viewHeight = h;
        // A new size changes both the fill width and the corner radius, so the view is redrawn
        // right away.
        this.invalidate();
    }

    //设置最大进度
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        this.invalidate();
    }

    // 设置当前进度
    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        // The value is clamped to 0..maxProgress when it is set; lowering maxProgress later does
        // not clamp the stored progress again.
        this.progress = progress > maxProgress ? maxProgress : progress;
        this.invalidate();
    }

}
