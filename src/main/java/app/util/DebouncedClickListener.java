package app.util;

import android.view.View;

import java.util.concurrent.TimeUnit;

import vs.u1_2;

public final class DebouncedClickListener implements View.OnClickListener {
    public final long intervalMillis;
    @iw.k_2
    public final TimeUnit unit;
    @iw.k_2
    public rt.l_2<? super View, u1_2> block;
    public long lastClickTime;

    // 未传入的参数取默认值：间隔 500，单位毫秒
    public DebouncedClickListener(long intervalMillis, TimeUnit unit, rt.l_2 block, int mask, st.u_2 marker) {
        this((mask & 1) != 0 ? 500L : intervalMillis, (mask & 2) != 0 ? TimeUnit.MILLISECONDS : unit, block);
    }

    public DebouncedClickListener(long intervalMillis, @iw.k_2 TimeUnit unit, @iw.k_2 rt.l_2<? super View, u1_2> block) {
        this.intervalMillis = intervalMillis;
        this.unit = unit;
        this.block = block;
    }

    @Override
    public void onClick(@iw.k_2 View v) {
        long now = System.currentTimeMillis();
        // Uses a strict comparison, so a click exactly one interval later is dropped.
        // lastClickTime starts at 0, so the first click always runs.
        if (now - this.lastClickTime > this.unit.toMillis(this.intervalMillis)) {
            this.lastClickTime = now;
            this.block.invoke(v);
        }
    }
}
