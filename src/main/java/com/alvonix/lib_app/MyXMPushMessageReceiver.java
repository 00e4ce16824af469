/*
 * Relays Xiaomi push callbacks to a MiPushBroadcastReceiver held in a field. Pass-through messages
 * go only there, while registration results are also handed to YIM's push manager.
 */
package com.alvonix.lib_app;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.privibex.YIM;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.android.agoo.xiaomi.MiPushBroadcastReceiver;

public final class MyXMPushMessageReceiver extends PushMessageReceiver {

    @NonNull
    public final MiPushBroadcastReceiver miPushReceiver = new MiPushBroadcastReceiver();

    @Override
    public void onReceivePassThroughMessage(@Nullable Context context, @Nullable MiPushMessage miPushMessage) {
        this.miPushReceiver.onReceivePassThroughMessage(context, miPushMessage);
    }

    @Override
    public void onReceiveRegisterResult(@Nullable Context context, @Nullable MiPushCommandMessage miPushCommandMessage) {
        this.miPushReceiver.onReceiveRegisterResult(context, miPushCommandMessage);
        // Runs after the wrapped receiver has handled the same result; both get the same context
        // and message, which may be null.
        YIM.Companion.getPushManager().xiaomi_onReceiveRegisterResult(context, miPushCommandMessage);
    }
}
