/*
 * Holds one shared HeldInstance in a static field that any caller can read or replace; null means
 * nothing is held.
 */
package app.photo.holder;

import org.jetbrains.annotations.Nullable;

public final class DialogHolder {

    public static @Nullable HeldInstance dialog;

    public static final @Nullable HeldInstance getDialog() {
        return dialog;
    }

    public static final void setDialog(@Nullable HeldInstance dialog) {
        DialogHolder.dialog = dialog;
    }
}
