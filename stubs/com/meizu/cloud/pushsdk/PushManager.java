// Stand-in for Meizu Push SDK (com.meizu.cloud.pushsdk): registration, as the device service does it.
package com.meizu.cloud.pushsdk;

import android.content.Context;

import java.util.UUID;

public class PushManager {
    private static String pushId;

    public static void register(Context context, String appId, String appKey) {
        pushId = "meizu_" + UUID.randomUUID();
    }

    public static String getPushId(Context context) {
        return pushId;
    }
}
