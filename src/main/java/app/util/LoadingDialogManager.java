package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.lib_common.base.BaseApplication;

import dialog.LoadingDialog;

public final class LoadingDialogManager {
   /**
    * One dialog is shared by the whole app. It stays bound to the activity that was current when
    * it was first created.
    */
   public static LoadingDialog dialog;
   public static final DialogHelper companion = new DialogHelper();

   public static final LoadingDialog getDialog() {
      return dialog;
   }

   public static final void setDialog(LoadingDialog value) {
      dialog = value;
   }

   // Kotlin callers reach the companion's members as LoadingDialogManager.show() / dismiss() / dismissLater()
   public static void show() {
      companion.show();
   }

   public static void dismiss() {
      companion.dismissLater();
   }

   public static void dismissLater() {
      companion.dismissLater();
   }

   public static final class DialogHelper {
      public DialogHelper() {
      }

      /**
       * The reference is cleared even when dismiss throws, so the next show builds a fresh dialog.
       */
      public static final void dismissDialog() {
         if (LoadingDialogManager.getDialog() == null) {
            return;
         }
         try {
            Dialog current = LoadingDialogManager.getDialog();
            current.dismiss();
         } catch (Exception e) {
            e.printStackTrace();
         }
         LoadingDialogManager.setDialog(null);
      }

      /**
       * Does nothing if no dialog exists, because the null dereference is caught.
       */
      public static final void showDialog() {
         try {
            Dialog current = LoadingDialogManager.getDialog();
            current.show();
         } catch (Exception e) {
            // failures while showing are ignored
         }
      }

      public final void dismiss() {
         dismissLater();
      }

      // dismisses the dialog on the main thread
      public final void dismissLater() {
         (new Handler(Looper.getMainLooper())).post(() -> dismissDialog());
      }

      public final boolean isDialogShowing() {
         Dialog current = LoadingDialogManager.getDialog();
         if (current != null) {
            return current.isShowing();
         }
         return false;
      }

      // creates the dialog for the current activity if needed and shows it on the main thread
      public final void show() {
         // An existing dialog is reused, not rebuilt for the current activity.
         if (LoadingDialogManager.getDialog() == null) {
            LoadingDialogManager.setDialog(new LoadingDialog(BaseApplication.Companion.getCurrentActivity()));
         }

         Dialog current = LoadingDialogManager.getDialog();
         Context context = current.getOwnerActivity();
         if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Clears the field and returns, so the next show builds a dialog for the current activity.
            if (activity.isFinishing() || activity.isDestroyed()) {
               LoadingDialogManager.setDialog(null);
               return;
            }
         }

         (new Handler(Looper.getMainLooper())).post(() -> showDialog());
      }
   }
}
