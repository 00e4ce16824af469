/*
 * TextView whose measured size and drawing are cut down to the tight pixel bounds of its text,
 * ignoring padding and font line spacing. onMeasure writes those bounds into the shared textBounds
 * rect, and onDraw shifts the text by the same bounds. Measuring must therefore happen before
 * drawing, because onDraw throws on a null rect.
 */
package com.example.lib_common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ExcludePaddingTextView extends AppCompatTextView {

   /**
    * Stays null until the first onMeasure, which allocates it once and refills it on every later
    * pass.
    */
   @Nullable
   public Rect textBounds;

   public ExcludePaddingTextView(@Nullable Context context) {
      super(context);
      Intrinsics.checkNotNull(context);
   }

   public ExcludePaddingTextView(@Nullable Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNull(context);
   }

   public ExcludePaddingTextView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Intrinsics.checkNotNull(context);
   }

   @Override
   public void onDraw(@NonNull Canvas canvas) {
      String text = this.getText().toString();
      Rect bounds = this.textBounds;
      Intrinsics.checkNotNull(bounds);
      int left = bounds.left;
      bounds = this.textBounds;
      Intrinsics.checkNotNull(bounds);
      int top = bounds.top;
      Paint paint = this.getPaint();
      paint.setColor(this.getCurrentTextColor());
      // Text bounds are measured from the baseline origin, so top is usually negative; drawing at
      // (-left, -top) moves the glyph box to the view's top-left corner. For example, left 2 and
      // top -30 draw the text at (-2, 30).
      canvas.drawText(text, -(float) left, -(float) top, paint);
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

   super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   if (this.textBounds == null) {
      this.textBounds = new Rect();
   }

   // The bounds cover the whole current text and are recomputed on each measure, so changing the
   // text resizes the view on the next layout.
   this.getPaint().getTextBounds(this.getText().toString(), 0, this.getText().length(), this.textBounds);
   Rect bounds = this.textBounds;
   Intrinsics.checkNotNull(bounds);
   int width = bounds.width();
   bounds = this.textBounds;
   Intrinsics.checkNotNull(bounds);
   // Width and height come only from the text bounds and replace whatever super.onMeasure chose
   // from the measure specs and padding.
   this.setMeasuredDimension(width, bounds.height());
   }
}
