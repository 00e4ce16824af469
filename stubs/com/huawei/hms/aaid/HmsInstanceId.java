// Stand-in for Huawei HMS Push (com.huawei.hms.aaid): the device's push token.
package com.huawei.hms.aaid;

import android.content.Context;

import java.util.UUID;

public class HmsInstanceId {
    private static HmsInstanceId instance;
    private String token;

    public static synchronized HmsInstanceId getInstance(Context context) {
        if (instance == null) instance = new HmsInstanceId();
        return instance;
    }

    /**
     * Both arguments are ignored here; the real call fetches the token from the HMS push service.
     */
    public synchronized String getToken(String appId, String scope) {
        if (token == null) token = "huawei_" + UUID.randomUUID();
        return token;
    }
}
