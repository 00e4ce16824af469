package ui.bridge;

import android.widget.LinearLayout;

import iw.l_2;

/**
 * Single shared slot: setting a layout replaces the previous one, and it reads null until set.
 */
public final class LayoutHolder {
    @l_2
    public static LinearLayout layout;

    @l_2
    public static final LinearLayout getLayout() {
        return layout;
    }

    public static final void setLayout(@l_2 LinearLayout layout) {
        LayoutHolder.layout = layout;
    }
}
