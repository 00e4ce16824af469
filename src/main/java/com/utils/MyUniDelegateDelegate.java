/*
 * Implements NativeBridge, the native actions a mini-app can call, by forwarding each one to
 * app-side helpers. Most actions use BaseApplication's current activity. Room and navigation calls
 * post EventBus events or invoke callbacks held by RoomNavigation, and several close the running
 * mini-app through UniMpLauncher. Query methods answer with strings: fixed values, JSON built with
 * Gson or by concatenation, values read from MmkvStore, or permission codes.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.share.ShareHelper;

import com.example.lib_common.base.BaseApplication;
import com.google.gson.Gson;

import app.event.GoRoomEvent;
import df.RoomNavigation;

import ui.bridge.NativeBridge;

import app.util.AppLogger;
import app.util.ExtendedKt;
import app.util.LoadingDialogManager;
import app.util.MmkvStore;
import app.util.PermissionUtils;
import app.util.ScreenUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.TuplesKt;
import kotlin.Unit;

import xe.RoomEvent;

public final class MyUniDelegateDelegate implements NativeBridge {

    @Override
    public void toast(@NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        ExtendedKt.showToast(text);
    }

    @Override
    public void dismissLoading() {
        // Uses LoadingDialogManager, not the DialogManager in this package.
        LoadingDialogManager.companion.dismiss();
    }

    @Override
    public void showLoading() {
        LoadingDialogManager.companion.show();
    }

    @Override
    public void navigateBack() {
        // Finishes whichever activity BaseApplication reports as current; if there is none,
        // checkNotNull throws NullPointerException.
        Activity activity = BaseApplication.Companion.getCurrentActivity();
        Intrinsics.checkNotNull(activity);
        activity.finish();
    }

    @Override
    public void navigateToHome() {
        Log.e("xxxxxx", "navigateToHomenavigateToHomenavigateToHomenavigateToHome");
        // The mini-app instance is closed before the home callback runs; with no callback
        // registered, only the close happens.
        UniMpLauncher.Companion.closeInstance();
        Function0<Unit> callback = RoomNavigation.getHomeCallback();
        if (callback != null) {
            callback.invoke();
        }

    }

    @Override
    public void goRoom(@NotNull String roomID, @Nullable String image, @Nullable String type, @Nullable String question, @Nullable String uniPath) {
        Intrinsics.checkNotNullParameter(roomID, "roomID");
        // RoomEvent is built without arguments, so none of the values passed in reach its
        // subscribers.
        EventBus.getDefault().post(new RoomEvent());
    }

    @Override
    public void goLogin() {
        // The login callback runs only when the stored IsFlutter flag is true and a callback is
        // registered; otherwise nothing happens.
        if (MmkvStore.getBooleanOrFalse("IsFlutter", false)) {
            Function0<Unit> callback = RoomNavigation.getLoginCallback();
            if (callback != null) {
                callback.invoke();
            }
        }

    }

    @Override
    public void goReTest() {
        // Only closes the mini-app instance; no event or callback follows.
        UniMpLauncher.Companion.closeInstance();
    }

    @Override
    public void goPostDetail(@NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "id");
    }

    // Reads the stored order number once and clears it.
    @Override
    @NotNull
    public String getPaySuccessedOrderNumber() {
        MmkvStore store = MmkvStore.instance;
        // With nothing stored this yields an empty string, so a second call right after a first
        // one returns empty.
        String orderNumber = store.getStringOr("ORDERNO", "");
        store.remove("ORDERNO");
        Log.e("xxxxxx", "订单是啥::::" + orderNumber);
        return orderNumber;
    }

    @Override
    public void goRecharge() {
    }

    @Override
    public void navigateTo(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
    }

    @Override
    public void share(@NotNull String type, @NotNull String url, @Nullable String title, @Nullable String subTitle, @Nullable String icon) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(url, "url");
        // Matches on hashCode, then confirms with equals; 49 to 52 are the hash codes of "1" to
        // "4". Any other type shares nothing.
        switch (type.hashCode()) {
            case 49:
                if (type.equals("1")) {
                    ShareHelper.INSTANCE.shareToSina(BaseApplication.Companion.getCurrentActivity(), url);
                    break;
                }
                break;
            case 50:
                if (type.equals("2")) {
                    ShareHelper.INSTANCE.shareToWeixin(BaseApplication.Companion.getCurrentActivity(), url);
                    break;
                }
                break;
            case 51:
                if (type.equals("3")) {
                    // Type "3" ignores url, passes the application context rather than the current
                    // activity, and supplies two fixed strings.
                    ShareHelper.INSTANCE.shareNote(BaseApplication.Companion.getMContext(), "小红书", "内容");
                    break;
                }
                break;
            case 52:
                if (type.equals("4")) {
                    ShareHelper.INSTANCE.shareToWeixinCircle(BaseApplication.Companion.getCurrentActivity(), url);
                    break;
                }
        }

    }

    @Override
    @NotNull
    public String test() {
        return "testCallNative";
    }

    @Override
    @NotNull
    public String getDevice() {
        return "Android";
    }

    @Override
    @NotNull
    public String getDeviceInfo() {
        // Six entries in this order: version 1, device "Android", then screen width, screen
        // height, status bar height and navigation bar height, all measured on the current
        // activity.
        Pair[] pairs = new Pair[]{TuplesKt.to("version", 1), TuplesKt.to("device", this.getDevice()), TuplesKt.to("screenWidth", ScreenUtils.getScreenWidth(BaseApplication.Companion.getCurrentActivity())), TuplesKt.to("screenHeight", ScreenUtils.getScreenHeight(BaseApplication.Companion.getCurrentActivity())), TuplesKt.to("statusbarHeight", ScreenUtils.getStatusBarHeight(BaseApplication.Companion.getCurrentActivity())), TuplesKt.to("navbarHeight", ScreenUtils.getNavBarHeight(BaseApplication.Companion.getCurrentActivity()))};
        // Gson writes the map in insertion order, e.g. {"version":1,"device":"Android",...}.
        return (new Gson()).toJson(MapsKt.mapOf((new Pair[]{pairs[0], pairs[1], pairs[2], pairs[3], pairs[4], pairs[5]})));
    }

    @Override
    @NotNull
    public String getToken() {
        MmkvStore it = MmkvStore.instance;
        // Assembled by concatenation rather than Gson, giving {"token":"…","refresh_token":"…"}
        // from the token and REFRESHTOKEN entries.
        return "{\"token\":\"" + it.getString("token") + "\",\"refresh_token\":\"" + it.getString("REFRESHTOKEN") + "\"}";
    }

    @Override
    @Nullable
    public String getMBTISign() {
        // Passed on as stored, possibly null as the return annotation allows.
        return MmkvStore.instance.getString("MBTISIGN");
    }

    @Override
    @NotNull
    public String getFrom() {
        return "user";
    }

    @Override
    public void goMall() {
    }

    @Override
    public void goTestOrder(@NotNull String id, @NotNull String cid, @NotNull String type) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(cid, "cid");
        Intrinsics.checkNotNullParameter(type, "type");
    }

    @Override
    public void goEditArchive(@NotNull String archiveId) {
        Intrinsics.checkNotNullParameter(archiveId, "archiveId");
    }

    // Returns "1" when granted, "2" or "0" otherwise, depending on the permission state.
    @Override
    @NotNull
    public String getPermissionSuccess(@NotNull String permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        // Matches the Chinese name for storage, photo album or camera by hash code, then by
        // equals. Storage and album both check MANAGE_EXTERNAL_STORAGE; camera checks CAMERA.
        switch (permission.hashCode()) {
            case 745552:
                if (permission.equals("存储")) {
                    // Example trace: a granted permission gives "1" without the second check. Not
                    // granted with hasPermissionInActivity false gives "2"; not granted with it
                    // true gives "0".
                    return PermissionUtils.hasPermission(BaseApplication.Companion.getCurrentActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE") ? "1" : (!PermissionUtils.hasPermissionInActivity(BaseApplication.Companion.getCurrentActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE") ? "2" : "0");
                }
                break;
            case 965012:
                if (permission.equals("相册")) {
                    return PermissionUtils.hasPermission(BaseApplication.Companion.getCurrentActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE") ? "1" : (!PermissionUtils.hasPermissionInActivity(BaseApplication.Companion.getCurrentActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE") ? "2" : "0");
                }
                break;
            case 970562:
                if (permission.equals("相机")) {
                    return PermissionUtils.hasPermission(BaseApplication.Companion.getCurrentActivity(), "android.permission.CAMERA") ? "1" : (!PermissionUtils.hasPermissionInActivity(BaseApplication.Companion.getCurrentActivity(), "android.permission.CAMERA") ? "2" : "0");
                }
        }

        // Any other name, including a hash match whose equals fails, ends here.
        return "0";
    }

    @Override
    public void goSettingOpenPermission() {
        // Opens this app's details page in system settings; the data URI has the form
        // package:<package name of the current activity>.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Context context = BaseApplication.Companion.getCurrentActivity();
        // Both lookups of the current activity must return non-null, or checkNotNull throws before
        // anything is started.
        Intrinsics.checkNotNull(context);
        intent.setData(Uri.fromParts("package", context.getPackageName(), (String)null));
        Activity activity = BaseApplication.Companion.getCurrentActivity();
        Intrinsics.checkNotNull(activity);
        activity.startActivity(intent);
    }

    @Override
    public void goRoomPop(@NotNull String image, @NotNull String type, @NotNull String question, @Nullable String uniPath) {
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(question, "question");
        AppLogger.instance.logDebugWithTag("xxxxxx", "goRoomPop处理");
        // The event carries all four values, and resetTest then closes the mini-app instance after
        // the post returns.
        EventBus.getDefault().post(new GoRoomEvent(image, type, question, uniPath));
        UniMpEventRouter.companion.resetTest();
    }

    @Override
    public void goAIAnalysisOrder(@NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "id");
    }

    @Override
    public void goAddArchive() {
    }

    @Override
    public void goMission() {
    }
}
