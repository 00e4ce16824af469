package app.photo.holder;

import iw.l_2;

public final class DialogHolder {

    /**
     * A single process-wide slot; each set replaces the previous instance.
     */
    public static @l_2 HeldInstance dialog;

    public static final @l_2 HeldInstance getDialog() {
        return dialog;
    }

    public static final void setDialog(@l_2 HeldInstance dialog) {
        DialogHolder.dialog = dialog;
    }
}
