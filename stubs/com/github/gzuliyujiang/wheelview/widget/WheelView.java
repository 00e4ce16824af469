// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, JitPack only, not served here): a plain wheel that
// draws five rows around the current item and moves one row per row height dragged.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private static final int ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private List<?> data = new ArrayList<>();
    private int current;
    private boolean cyclic;
    private OnWheelChangedListener listener;
    private float lastY;
    private float dragged;

    public WheelView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = 36 * density;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        current = Math.max(0, Math.min(current, this.data.size() - 1));
        invalidate();
    }

    public List<?> getData() {
        return data;
    }

    public void setCyclicEnabled(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    public int getCurrentPosition() {
        return current;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        return data.isEmpty() ? null : (T) data.get(current);
    }

    /** Selects the position (clamped) and tells the listener. */
    public void setDefaultPosition(int position) {
        current = data.isEmpty() ? 0 : Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
        if (listener != null) {
            listener.onWheelSelected(this, current);
        }
    }

    /** Selects the item that equals value or whose text is value's text. */
    public void setDefaultValue(Object value) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).equals(value) || formatItem(data.get(i)).equals(String.valueOf(value))) {
                setDefaultPosition(i);
                return;
            }
        }
    }

    public String formatItem(int position) {
        return position >= 0 && position < data.size() ? formatItem(data.get(position)) : "";
    }

    public String formatItem(Object item) {
        if (item instanceof TextProvider) {
            return ((TextProvider) item).provideText();
        }
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight * ROWS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = data.size();
        for (int row = -ROWS / 2; row <= ROWS / 2 && count > 0; row++) {
            int index = cyclic ? (((current + row) % count) + count) % count : current + row;
            if (index < 0 || index >= count) {
                continue;
            }
            paint.setColor(row == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(formatItem(index), getWidth() / 2f, getHeight() / 2f + row * rowHeight + paint.getTextSize() / 3, paint);
        }
    }

    /**
     * A drag moves the selection by whole rows only, with no fling or settling scroll. The
     * library's wheel keeps scrolling after a fast swipe.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            dragged = 0;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            dragged += lastY - event.getY();
            lastY = event.getY();
            int rows = (int) (dragged / rowHeight);
            if (rows != 0) {
                dragged -= rows * rowHeight;
                int next = current + rows;
                current = cyclic ? ((next % data.size()) + data.size()) % data.size() : Math.max(0, Math.min(next, data.size() - 1));
                invalidate();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            setDefaultPosition(current);
        }
        return true;
    }
}
