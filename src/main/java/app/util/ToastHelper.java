/*
 * Shows a text toast by passing it to the Toaster library's static show call.
 */
package app.util;

import com.hjq.toast.Toaster;

import org.jetbrains.annotations.NotNull;

public final class ToastHelper {
    @NotNull
    public static final ToastHelper INSTANCE = new ToastHelper();

    public final void showToast(@NotNull String text) {
        Toaster.show(text);
    }
}
