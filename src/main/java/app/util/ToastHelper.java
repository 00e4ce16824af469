package app.util;

public final class ToastHelper {
    @iw.k_2
    public static final ToastHelper INSTANCE = new ToastHelper();

    /**
     * Passes the text straight through with no checks of its own.
     */
    public final void showToast(@iw.k_2 String text) {
        yi.j_2.u(text);
    }
}
