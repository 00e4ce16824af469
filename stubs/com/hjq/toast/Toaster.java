// Stand-in for the toast library the project calls (Hjq Toaster's Toaster.init / Toaster.show, which no
// registry here serves): shows the text with android.widget.Toast.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {
    private static Application application;

    private Toaster() {}

    public static void init(Application app) {
        application = app;
    }

    /** Shows the text on the main thread; before init, or for empty text, nothing shows. */
    public static void show(CharSequence text) {
        if (application == null || text == null || text.length() == 0) return;
        Runnable show = () -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }
}
