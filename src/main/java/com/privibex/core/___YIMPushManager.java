package com.privibex.core;

import android.content.Context;
import android.os.Bundle;

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import nullness.MaybeNull;
import nullness.NeverNull;

import functions.Callback2;

import results.VoidResult;

/**
 * Keeps one callback per push service for its registration or token event. The abstract on-methods
 * are the entry points that receive those events.
 */
public abstract class ___YIMPushManager {
    @MaybeNull
    private Callback2<? super String, ? super Bundle, VoidResult> huawei_onNewToken;
    @MaybeNull
    private Callback2<? super Context, ? super RegisterStatus, VoidResult> meizu_onRegisterStatus;
    @MaybeNull
    private Callback2<? super Context, ? super MiPushCommandMessage, VoidResult> xiaomi_onReceiveRegisterResult;

    /**
     * Token and bundle may both be null, so handlers must not assume either is present.
     */
    public abstract void huawei_onNewToken(@MaybeNull String token, @MaybeNull Bundle bundle);

    /**
     * Unlike the other two entry points, context and registerStatus are declared non-null here.
     */
    public abstract void meizu_onRegisterStatus(@NeverNull Context context, @NeverNull RegisterStatus registerStatus);

    public abstract void register_huawei_onNewToken(@NeverNull Callback2<? super String, ? super Bundle, VoidResult> callback);

    public abstract void register_meizu_onRegisterStatus(@NeverNull Callback2<? super Context, ? super RegisterStatus, VoidResult> callback);

    public abstract void register_xiaomi_onReceiveRegisterResult(@NeverNull Callback2<? super Context, ? super MiPushCommandMessage, VoidResult> callback);

    /**
     * Context and message may be null here, unlike the Meizu entry point.
     */
    public abstract void xiaomi_onReceiveRegisterResult(@MaybeNull Context context, @MaybeNull MiPushCommandMessage message);

    /**
     * Unchecked cast, sound because a callback for supertypes of String and Bundle accepts both.
     * Returns null if unset.
     */
    @MaybeNull
    public final Callback2<String, Bundle, VoidResult> getHuawei_onNewToken$YIM_release() {
        return (Callback2<String, Bundle, VoidResult>) this.huawei_onNewToken;
    }

    @MaybeNull
    public final Callback2<Context, RegisterStatus, VoidResult> getMeizu_onRegisterStatus$YIM_release() {
        return (Callback2<Context, RegisterStatus, VoidResult>) this.meizu_onRegisterStatus;
    }

    @MaybeNull
    public final Callback2<Context, MiPushCommandMessage, VoidResult> getXiaomi_onReceiveRegisterResult$YIM_release() {
        return (Callback2<Context, MiPushCommandMessage, VoidResult>) this.xiaomi_onReceiveRegisterResult;
    }

    /**
     * Null clears the callback; the last value set replaces any earlier one.
     */
    public final void setHuawei_onNewToken$YIM_release(@MaybeNull Callback2<? super String, ? super Bundle, VoidResult> huawei_onNewToken) {
        this.huawei_onNewToken = huawei_onNewToken;
    }

    public final void setMeizu_onRegisterStatus$YIM_release(@MaybeNull Callback2<? super Context, ? super RegisterStatus, VoidResult> meizu_onRegisterStatus) {
        this.meizu_onRegisterStatus = meizu_onRegisterStatus;
    }

    public final void setXiaomi_onReceiveRegisterResult$YIM_release(@MaybeNull Callback2<? super Context, ? super MiPushCommandMessage, VoidResult> xiaomi_onReceiveRegisterResult) {
        this.xiaomi_onReceiveRegisterResult = xiaomi_onReceiveRegisterResult;
    }
}
