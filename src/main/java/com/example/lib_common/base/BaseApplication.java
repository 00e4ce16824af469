/*
 * Application subclass that, on startup, publishes itself through a static field and initializes
 * MMKV storage, Toaster and Logger. The Companion class offers getter and setter pairs over three
 * static fields, the application and a current and last activity, which nothing shown here assigns
 * except those setters.
 */
package com.example.lib_common.base;

import android.app.Activity;
import android.app.Application;

import com.tencent.mmkv.MMKV;

import com.hjq.toast.Toaster;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseApplication extends Application {

    public static BaseApplication mContext;
    public static Activity currentActivity;

    private static Activity lastActivity;
    @NotNull
    public static final Companion Companion = new Companion();
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getMContext returns this instance once onCreate runs; before that it
        // returns null despite @NotNull.
        mContext = this;
        MMKV.initialize(this);

        // 在Application中初始化
        Toaster.init(this);
        initLogger();

    }
    private void initLogger(){
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning true lets every priority through, so nothing is filtered by build type
                // or level.
                return true;
            }
        });

    }
    /**
     * Every accessor reads or writes the outer static fields, so all callers share one value.
     */
    public static final class Companion {

        private Companion() {}

        @NotNull
        public final BaseApplication getMContext() {
            return mContext;
        }

        public final void setMContext(@NotNull BaseApplication context) {
            mContext = context;
        }

        @Nullable
        public final Activity getCurrentActivity() {
            return currentActivity;
        }

        public final void setCurrentActivity(@Nullable Activity activity) {
            currentActivity = activity;
        }

        @Nullable
        public final Activity getLastActivity() {
            return lastActivity;
        }

        public final void setLastActivity(@Nullable Activity activity) {
            lastActivity = activity;
        }
    }


}
