// Stand-in for Xiaomi MiPush SDK (com.xiaomi.mipush.sdk): registration, as the device service does it.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    private static String regId;

    // The device service hands back a registration id for the app
    public static void registerPush(Context context, String appId, String appKey) {
        regId = "xiaomi_" + UUID.randomUUID();
    }

    public static String getRegId(Context context) {
        return regId;
    }
}
