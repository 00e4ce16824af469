/*
 * Forwards a view click to block only when more than the interval has passed since the last
 * forwarded click, so rapid repeat taps are dropped.
 */
package app.util;

import android.view.View;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DebouncedClickListener implements View.OnClickListener {
    public final long intervalMillis;
    @NotNull
    public final TimeUnit unit;
    @NotNull
    public Function1<? super View, Unit> block;
    /**
     * Wall-clock time of the last forwarded click; starting at 0 lets the first click through.
     */
    public long lastClickTime;

    // 未传入的参数取默认值：间隔 500，单位毫秒
    public DebouncedClickListener(long intervalMillis, TimeUnit unit, Function1 block, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask selects the default interval and bit 2 the default unit; block is always
        // taken as passed.
        this((mask & 1) != 0 ? 500L : intervalMillis, (mask & 2) != 0 ? TimeUnit.MILLISECONDS : unit, block);
    }

    public DebouncedClickListener(long intervalMillis, @NotNull TimeUnit unit, @NotNull Function1<? super View, Unit> block) {
        this.intervalMillis = intervalMillis;
        this.unit = unit;
        this.block = block;
    }

    @Override
    public void onClick(@NotNull View v) {
        long now = System.currentTimeMillis();
        // Dropped clicks leave lastClickTime alone; with 500 ms, clicks at 1000 and 1400 forward
        // only the first, and one at 1501 goes through.
        if (now - this.lastClickTime > this.unit.toMillis(this.intervalMillis)) {
            this.lastClickTime = now;
            this.block.invoke(v);
        }
    }
}
