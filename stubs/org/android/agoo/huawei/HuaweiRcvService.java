// Stand-in for Umeng push's Huawei channel (org.android.agoo.huawei, com.umeng.umsdk:huawei-umengaccs, not served):
// the channel's receiver of Huawei tokens and messages. It keeps the last token and message (what the channel would
// report to Umeng's push service).
package org.android.agoo.huawei;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class HuaweiRcvService extends HmsMessageService {
    private static volatile String token;
    private static volatile RemoteMessage lastMessage;

    @Override
    public void onNewToken(String token) {
        HuaweiRcvService.token = token;
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        lastMessage = message;
    }

    public static String getToken() {
        return token;
    }

    public static RemoteMessage getLastMessage() {
        return lastMessage;
    }
}
