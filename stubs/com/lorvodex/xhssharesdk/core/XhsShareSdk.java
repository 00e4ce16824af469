// Stand-in for the Xiaohongshu share SDK (renamed com.lorvodex.xhssharesdk here; vendor AAR, not served).
// shareNote hands the note to the Xiaohongshu app when the SDK is registered and the app is
// installed, then tells the share callback; otherwise it reports the error to the callback.
package com.lorvodex.xhssharesdk.core;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lorvodex.xhssharesdk.callback.XhsShareCallback;
import com.lorvodex.xhssharesdk.model.sharedata.XhsNote;

import java.util.UUID;

public class XhsShareSdk {
    public static final String XHS_PACKAGE = "com.xingin.xhs";
    public static final int ERROR_NOT_REGISTERED = -1;
    public static final int ERROR_APP_NOT_INSTALLED = -2;

    private static String appKey;
    private static XhsShareCallback callback;
    public static XhsNote lastNote;

    public static void registerApp(Context context, String key) {
        appKey = key;
    }

    public static void setShareCallback(XhsShareCallback shareCallback) {
        callback = shareCallback;
    }

    public static String shareNote(Context context, XhsNote note) {
        String sessionId = UUID.randomUUID().toString();
        if (appKey == null || appKey.isEmpty()) {
            fail(sessionId, ERROR_NOT_REGISTERED, "the SDK is not registered");
            return sessionId;
        }
        try {
            context.getPackageManager().getPackageInfo(XHS_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            fail(sessionId, ERROR_APP_NOT_INSTALLED, "Xiaohongshu is not installed");
            return sessionId;
        }
        lastNote = note;
        if (callback != null) callback.onSuccess(sessionId);
        return sessionId;
    }

    private static void fail(String sessionId, int code, String message) {
        if (callback != null) callback.onError(sessionId, code, message, null);
    }
}
