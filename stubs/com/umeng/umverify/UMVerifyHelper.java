// Stand-in for Umeng one-key login, U-Verify (com.umeng.umverify, not served by any registry).
// A sign-in service: one-key login needs a SIM and the carrier's gateway, neither of which is here,
// so every token request answers, on the main thread, code 600007 (no SIM login available).
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMTokenResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UMVerifyHelper {
    public static final String CODE_NO_SIM = "600007";

    private final UMTokenResultListener listener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void getLoginToken(Context context, int timeout) {
        String ret;
        try {
            ret = new JSONObject().put("code", CODE_NO_SIM).put("msg", "no SIM card: one-key login is not available")
                    .put("requestId", Long.toHexString(System.nanoTime())).put("token", "").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onTokenFailed(ret));
    }

    /** No login page is shown here, so there is none to close. */
    public void quitLoginPage() {
    }
}
