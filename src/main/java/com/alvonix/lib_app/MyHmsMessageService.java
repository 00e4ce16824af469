/*
 * Forwards HMS push callbacks to one HuaweiRcvService kept for the service's lifetime; incoming
 * messages go only there.
 */
package com.alvonix.lib_app;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.privibex.YIM;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.android.agoo.huawei.HuaweiRcvService;

public final class MyHmsMessageService extends HmsMessageService {

    @NonNull
    public final HuaweiRcvService huaweiReceiver = new HuaweiRcvService();

    @Override
    public void onMessageReceived(@Nullable RemoteMessage remoteMessage) {
        this.huaweiReceiver.onMessageReceived(remoteMessage);
    }

    @Override
    public void onNewToken(@Nullable String str) {
        this.huaweiReceiver.onNewToken(str);
        // A refreshed token is also reported to YIM's push manager, after the receiver, with null
        // as the second argument.
        YIM.Companion.getPushManager().huawei_onNewToken(str, null);
    }
}
