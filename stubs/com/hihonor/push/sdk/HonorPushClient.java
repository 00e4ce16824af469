// Stand-in for Honor Push SDK (com.hihonor.push.sdk): hands back a push token.
package com.hihonor.push.sdk;

import android.content.Context;

import java.util.UUID;

public class HonorPushClient {
    private static final HonorPushClient INSTANCE = new HonorPushClient();
    private boolean initialized;

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean autoInitToken) {
        initialized = true;
    }

    /**
     * A new random token is made on each call and handed back at once; the real client gets its
     * token from Honor's push service.
     */
    public void getPushToken(HonorPushCallback<String> callback) {
        if (initialized) callback.onSuccess("honor_" + UUID.randomUUID());
        else callback.onFailure(-1, "not initialized");
    }
}
