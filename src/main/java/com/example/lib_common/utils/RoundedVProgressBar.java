/*
 * Vertical pill-shaped progress bar drawn in an offscreen layer. It first paints a rounded
 * background in bgColor, then a progressColor bar that rises from the bottom, composited with
 * SRC_ATOP so it stays inside the background. Colors come from the myProgressBar styleable,
 * onMeasure and onSizeChanged keep the size in viewWidth and viewHeight, and setProgress clamps
 * the value and redraws. The fill grows upward as progress increases and is empty at progress 0.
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
 * @Decription : 竖向进度条
 */
public class RoundedVProgressBar extends View {

    public int maxProgress = 100;
    public int progress = 0;
    public int bgColor;
    public int progressColor;
    public int viewWidth;
    public int viewHeight;

    public Paint paint;
    public Xfermode xfermode;

    public RoundedVProgressBar(Context context) {
        this(context, null);
    }

    public RoundedVProgressBar(Context context, AttributeSet attrs) {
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
        // 设置画笔
        paint = new Paint();
        paint.setFilterBitmap(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The fill height w is the progress fraction of the view height, rounded to the nearest
        // pixel: height 200 at progress 25 of 100 gives 50, so the bar covers y from 150 to 200.
        super.onDraw(canvas);
        //当前进度所在Y点坐标
        int w = (int) ((viewHeight * (progress * 1f / maxProgress)) + 0.5f);
        //记录图层
        int sc = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        //绘制进度背景
        paint.setColor(bgColor);
        // The background's corner radius is half the height, using integer division.
        canvas.drawRoundRect(new RectF(0, 0, viewWidth, viewHeight), viewHeight /2, viewHeight /2, paint);
        //正常绘制进度
        paint.setXfermode(xfermode);
        paint.setColor(progressColor);
        // The fill is a rect of height w anchored to the bottom edge, with a corner radius of half
        // the width, so its top end is rounded. SRC_ATOP then trims it to the background's shape,
        // which keeps the bottom end inside the background's curve.
        canvas.drawRoundRect(new RectF(0, viewHeight - w, viewWidth, viewHeight), viewWidth / 2, viewWidth / 2, paint);
        //清除Xfermode
        paint.setXfermode(null);
        // Restoring the layer composites the result onto the canvas; because of the layer,
        // SRC_ATOP blends only with the background drawn here.
        canvas.restoreToCount(sc);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取View宽度
        viewWidth = getMeasuredWidth();
        // 获取view高度
        viewHeight = getMeasuredHeight();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // view宽度
        viewWidth = w;
        // view高度
        viewHeight = h;
        // A new size changes both the fill height and the corner radii, so the view is redrawn
        // right away.
        this.invalidate();
    }

    // 设置最大进度
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        this.invalidate();
    }

    // 设置当前进度
    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        // The value is clamped to 0..maxProgress when it is set. For example, 150 with a maximum
        // of 100 is stored as 100; lowering maxProgress later does not clamp it again.
        this.progress = progress > maxProgress ? maxProgress : progress;
        this.invalidate();
    }


}
