/*
 * Shows text as if typed, one character at a time. setSourceText splits the string into
 * one-character pieces and builds a ValueAnimator that counts from 0 to length - 1 over length *
 * charDelay milliseconds. Each animation update appends every character up to the current index to
 * shownText and sets it as the view's text, then calls the listener once the last index is
 * reached. Call setSourceText before startTyping; until then animator is null and startTyping does
 * nothing, and charDelay must be set before setSourceText because the duration is computed there.
 */
package com.alvonix.lib_app.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class FadeInTextView extends AppCompatTextView {
    //文字内容
    public String[] chars;

    /**
     * Index of the last character already appended; -1 means nothing has been shown yet.
     */
    public int lastIndex = -1;

    public int length;
    public Rect textBounds = new Rect();

    //控制时间的间隔
    public int charDelay = 100;

    /**
     * Grows by appending during an animation run and is cleared only by startTyping.
     */
    public StringBuffer shownText = new StringBuffer();
    public OnFinishListener listener;

    public ValueAnimator animator;

    public FadeInTextView(Context context) {
        this(context, null);
    }

    public FadeInTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 使用传入字符串
     */
    public FadeInTextView setSourceText(String text) {
        if (text == null) {
            return this;
        }
        // Stops any run still going before chars and length are replaced, so the old update
        // listener cannot read the new array mid-run.
        if (animator != null) {
            animator.cancel();
        }
        length = text.length();
        chars = new String[length];

        for (int i = 0; i < length; i++) {
            chars[i] = text.substring(i, i + 1);
        }
        setupAnimator();
        return this;
    }

    /**
     * Draws text at the left padding, with the baseline chosen to centre the font's top-to-bottom
     * box in the padded height: with a padded area 0..100, top -30 and bottom 10, baseline = (100
     * + 0 - 10 + 30) / 2 = 60, so the glyphs span 30..70.
     */
    public final void drawCentered(Canvas c, String text) {
        textBounds.left = getPaddingLeft();
        textBounds.top = getPaddingTop();
        textBounds.right = getWidth() - getPaddingRight();
        textBounds.bottom = getHeight() - getPaddingBottom();


        Paint.FontMetricsInt fontMetrics = getPaint().getFontMetricsInt();
        int baseline = (textBounds.bottom + textBounds.top - fontMetrics.bottom - fontMetrics.top) / 2;
        //绘制文本，居左
        c.drawText(text, getPaddingLeft(), baseline, getPaint());

    }

    public final void setupAnimator() {
        // For an empty string this is ofInt(0, -1); neither 0 nor -1 passes the checks below, so
        // nothing is shown and the listener never fires.
        animator = ValueAnimator.ofInt(0, length - 1);
        animator.setDuration(length * charDelay);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int index = (int) animation.getAnimatedValue();
                // Frames can skip integer values, so the loop appends every character between the
                // last one shown and the new index: lastIndex 2 and index 5 appends characters 3,
                // 4 and 5.
                if (lastIndex != index && index < length) {
                    for (int i = lastIndex + 1; i <= index; i++) {
                        shownText.append(chars[i]);
                    }
                    lastIndex = index;
                    // The listener runs before setText, so it sees the last character appended but
                    // not yet on screen.
                    if (lastIndex == length - 1 && listener != null) {
                        listener.onFinished();
                    }
                    setText(shownText.toString());
                }
            }
        });
    }

    /**
     * 开启
     */
    public FadeInTextView startTyping() {
        if (animator != null) {
            // Clearing the buffer and index lets a second start retype from the first character.
            shownText.setLength(0);
            lastIndex = -1;
            animator.start();
        }
        return this;
    }

    public FadeInTextView stopTyping() {
        if (animator != null) {
            // end() jumps to the last index, so the remaining characters are appended and the
            // listener fires.
            animator.end();
        }
        return this;
    }

    public FadeInTextView setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public interface OnFinishListener {
        void onFinished();
    }

}
