// Stand-in for vivo Push SDK (com.vivo.push): turning push on hands back a registration id.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;

import java.util.UUID;

public class PushClient {
    private static final PushClient INSTANCE = new PushClient();
    private PushConfig config;
    private String regId;

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize(PushConfig config) {
        this.config = config;
    }

    // 0 = on; push stays off without the privacy statement agreed
    public void turnOnPush(IPushActionListener listener) {
        boolean on = config != null && config.isAgreePrivacyStatement();
        if (on && regId == null) regId = "vivo_" + UUID.randomUUID();
        listener.onStateChanged(on ? 0 : 101);
    }

    public void getRegId(IPushQueryActionListener listener) {
        if (regId != null) listener.onSuccess(regId);
        else listener.onFail(-1);
    }
}
