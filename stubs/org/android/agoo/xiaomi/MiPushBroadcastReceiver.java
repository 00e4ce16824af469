// Stand-in for Umeng push's Xiaomi channel (org.android.agoo.xiaomi, com.umeng.umsdk:xiaomi-umengaccs, not served):
// the channel's receiver of MiPush register results and pass-through messages. It keeps the registration id and the
// last message (what the channel would report to Umeng's push service).
package org.android.agoo.xiaomi;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiPushBroadcastReceiver extends PushMessageReceiver {
    private static volatile String regId;
    private static volatile MiPushMessage lastMessage;

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        if (message != null && MiPushClient.COMMAND_REGISTER.equals(message.getCommand()) && message.getResultCode() == 0
                && message.getCommandArguments() != null && !message.getCommandArguments().isEmpty()) {
            regId = message.getCommandArguments().get(0);
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        lastMessage = message;
    }

    public static String getRegId() {
        return regId;
    }

    public static MiPushMessage getLastMessage() {
        return lastMessage;
    }
}
