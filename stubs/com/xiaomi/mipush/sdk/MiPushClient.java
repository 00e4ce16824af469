// Stand-in for Xiaomi MiPush SDK (com.xiaomi.mipush.sdk): registration, as the device service does it.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    private static String regId;

    // The device service hands back a registration id for the app, as a broadcast to its PushMessageReceiver
    public static void registerPush(Context context, String appId, String appKey) {
        regId = "xiaomi_" + UUID.randomUUID();
        context.sendBroadcast(new Intent(PushMessageReceiver.RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, COMMAND_REGISTER)
                .putStringArrayListExtra(PushMessageReceiver.EXTRA_ARGUMENTS, new ArrayList<>(Collections.singletonList(regId))));
    }

    public static String getRegId(Context context) {
        return regId;
    }
}
