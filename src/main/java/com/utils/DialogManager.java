/*
 * Keeps one LoadingDialog in a static field and shows or dismisses it through the nested
 * Companion. showDialogOn reuses or rebuilds the stored dialog, then posts the show to the main
 * looper. dismissOnMainThread posts dismissDialog, which dismisses the dialog and clears the
 * field. Every caller shares that field, so a dismiss affects whichever dialog was stored last.
 */
package com.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import dialog.LoadingDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DialogManager {
    /**
     * Shared by all callers; null until showDialogOn builds a dialog, and null again after
     * dismissDialog.
     */
    @Nullable
    public static LoadingDialog dialog;
    @NotNull
    public static final Companion companion = new Companion((DefaultConstructorMarker)null);

    public static final LoadingDialog getDialog() {
        return dialog;
    }

    public static final void setDialog(LoadingDialog dialog) {
        DialogManager.dialog = dialog;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Posting to the main looper lets any thread call this. The dismissal queues behind a show
         * posted earlier, so a show followed by a dismiss ends with the dialog hidden.
         */
        public final void dismissOnMainThread() {
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                @Override
                public final void run() {
                    DialogManager.Companion.dismissDialog();
                }
            });
        }

        /**
         * False when no dialog is stored; otherwise the stored dialog's own showing state.
         */
        public final boolean isShowing() {
            Dialog dialog = (Dialog)DialogManager.getDialog();
            return dialog != null ? dialog.isShowing() : false;
        }

        public final void showDialogOn(@NotNull Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // A dialog created earlier is reused unless the activity it was built with is
            // finishing or destroyed; then a new dialog is built for the activity passed in.
            LoadingDialog existing = DialogManager.getDialog();
            Activity owner = existing != null ? existing.getOwnerActivity() : null;
            // A stored dialog whose owner activity is null is reused as well.
            if (existing == null || (owner != null && (owner.isFinishing() || owner.isDestroyed()))) {
                DialogManager.setDialog(new LoadingDialog(activity));
            }

            Dialog dialog = (Dialog)DialogManager.getDialog();
            Intrinsics.checkNotNull(dialog);
            Context context = dialog.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // Skip showing when the owning activity is already going away.
            if (context != null) {
                // When the activity passed in is finishing or destroyed, nothing is posted, but
                // the dialog just stored or reused stays in the field.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }

            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                @Override
                public final void run() {
                    Companion.showDialog();
                }
            });
        }

        /**
         * Dismiss errors are printed and ignored. The field is cleared either way, so the next
         * showDialogOn builds a new dialog.
         */
        public static final void dismissDialog() {
            if (DialogManager.getDialog() == null) {
                return;
            }
            Dialog dialog;
            try {
                dialog = (Dialog)DialogManager.getDialog();
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            DialogManager.setDialog((LoadingDialog)null);
        }

        /**
         * Any exception, including the null check failing on an empty field, is swallowed without
         * logging.
         */
        public static final void showDialog() {
            try {
                LoadingDialog dialog = DialogManager.getDialog();
                Intrinsics.checkNotNull(dialog);
                dialog.show();
            } catch (Exception e) {
            }

        }

        /**
         * Used by the static companion field; the marker is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
