/*
 * Keeps the application context in a static field and runs a one-time setup of the share/push
 * manager, the key-value store and device ID lookup. onCreate stores the context through
 * Companion. initUmeng checks the init flag, does the preliminary steps on the calling thread and
 * hands ShareManager.init to a new thread. It then shows the splash and records the OAID.
 */
package com.alvonix.lib_app;

import android.annotation.SuppressLint;
import android.content.Context;

import app.share.ShareManager;

import com.example.lib_common.base.BaseApplication;
import com.utils.UniMpLauncher;

import app.util.MmkvStore;

import androidx.annotation.NonNull;

public final class MyApplication extends BaseApplication {
    @NonNull
    public static final Companion Companion = new Companion();

    public boolean init;
    
    /**
     * Assigned in onCreate from getApplicationContext, so it holds the application-wide context
     * rather than an activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static final class Companion {
        public Companion() {
        }

        @NonNull
        public final Context getContext() {
            return MyApplication.context;
        }

        public final void setContext(@NonNull Context context) {
            MyApplication.context = context;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Companion companion = Companion;
        Context applicationContext = getApplicationContext();
        companion.setContext(applicationContext);
    }

    public final boolean isInit() {
        return this.init;
    }

    public final void setInit(boolean z) {
        this.init = z;
    }

    /**
     * Runs on the thread started by initUmeng; the "Agree_Privace" entry is written only after
     * ShareManager.init returns.
     */
    public static final void initAsync(MyApplication application, String androidAppkey, String pushKey, String channel) {
        ShareManager.INSTANCE.init(application, androidAppkey, pushKey, channel);
        MmkvStore.instance.put("Agree_Privace", "true");
    }

    // Runs only once; the SDK initialisation itself continues on a background thread.
    public final void initUmeng(@NonNull String androidAppkey, @NonNull String pushKey, @NonNull String channel) {
        if (this.init) {
            return;
        }
        // Set before any work starts, so a repeat call returns at the check even while the first
        // call's thread is still running.
        this.init = true;
        ShareManager shareManager = ShareManager.INSTANCE;
        shareManager.setLogEnabled(true);
        shareManager.preInit(this, "");
        final MyApplication myApplication = this;
        new Thread(new Runnable() {
            @Override
            public final void run() {
                MyApplication.initAsync(myApplication, androidAppkey, pushKey, channel);
            }
        }).start();
        // Runs while initAsync may still be working, so the two store writes have no fixed order.
        UniMpLauncher.Companion.showSplash(this);
        oaid.OaidHelper.init(this);
        MmkvStore.instance.put("OAID", oaid.OaidHelper.getOaid(this));
    }
}
