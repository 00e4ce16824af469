// Stand-in for OPPO Heytap Push SDK (com.heytap.msp.push): registration hands back a register id.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    private static String registerID;

    public static void init(Context context, boolean debug) {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        registerID = "oppo_" + UUID.randomUUID();
        callback.onRegister(0, registerID, context.getPackageName(), null);
    }

    public static String getRegisterID() {
        return registerID;
    }
}
