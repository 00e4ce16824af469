/*
 * Holds one process-wide, nullable LinearLayout in a static field that any caller may read or
 * replace.
 */
package ui.bridge;

import android.widget.LinearLayout;

import org.jetbrains.annotations.Nullable;

public final class LayoutHolder {
    @Nullable
    public static LinearLayout layout;

    @Nullable
    public static final LinearLayout getLayout() {
        return layout;
    }

    public static final void setLayout(@Nullable LinearLayout layout) {
        LayoutHolder.layout = layout;
    }
}
