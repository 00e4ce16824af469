/*
 * An Android Service that logs the name of every lifecycle callback it overrides through _YIMSDK's
 * utils. Each of those callbacks also passes the service to _YIMSDK.INSTANCE.setService, so the
 * SDK singleton holds the running instance whichever callback fires first. It also offers a Timer
 * helper for one-shot or repeating tasks.
 */
package com.privibex.utils;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.privibex.model._YIMSDK;

import java.util.Timer;
import java.util.TimerTask;

public final class YIMSingleService extends Service {
    
    /**
     * A period of zero or less runs task once after delay ms; otherwise it repeats every period
     * ms. Each call starts its own Timer thread, which the caller must cancel.
     */
    public final Timer startTimer(TimerTask task, long delay, long period) {
        Timer timer = new Timer();
        if (period <= 0L) {
            timer.schedule(task, delay);
        } else {
            timer.schedule(task, delay, period);
        }

        return timer;
    }
    
    public final Timer startTimer(TimerTask task, long delay) {
        return startTimer(task, delay, 0L);
    }

    @Override
    public IBinder onBind(Intent intent) {
        _YIMSDK.INSTANCE.getUtils().log("onBind");
        _YIMSDK.INSTANCE.setService(this);
        // Returning null gives binding clients no IBinder.
        return null;
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        _YIMSDK.INSTANCE.getUtils().log("onConfigurationChanged");
        _YIMSDK.INSTANCE.setService(this);
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        _YIMSDK.INSTANCE.getUtils().log("onCreate");
        _YIMSDK.INSTANCE.setService(this);
    }
    
    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        _YIMSDK.INSTANCE.getUtils().log("onRebind");
        _YIMSDK.INSTANCE.setService(this);
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        _YIMSDK.INSTANCE.getUtils().log("onStartCommand");
        _YIMSDK.INSTANCE.setService(this);
        // 1 is START_STICKY: the system may restart the service after killing it, passing a null
        // intent.
        return 1;
    }
    
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        _YIMSDK.INSTANCE.getUtils().log("onTaskRemoved");
        _YIMSDK.INSTANCE.setService(this);
    }
}
