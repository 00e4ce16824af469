/*
 * Launches a mini-app and routes the events it sends back to native code. openMiniApp builds a
 * UniMpLauncher for the current activity with a handler that calls dispatchEvent, which hands each
 * event to dispatch. dispatch creates a MyUniDelegateDelegate, reads arguments from the event data
 * as a map, and calls the matching bridge method. Query events answer through the JS callback;
 * action events never invoke it, and unknown event names are ignored.
 */
package com.utils;

import android.app.Activity;

import com.example.lib_common.base.BaseApplication;

import ui.bridge.AppInfo;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

import org.json.JSONObject;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class UniMpEventRouter {
    @NotNull
    public static final Companion companion = new Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Has the Function4 shape the launcher's event handler needs. appid is checked but unused,
         * data may be null, and the Unit return only fills the function type.
         */
        public static final Unit dispatchEvent(String appid, String event, Object data, DCUniMPJSCallback callback) {
            Intrinsics.checkNotNullParameter(appid, "appid");
            Intrinsics.checkNotNullParameter(event, "event");
            Intrinsics.checkNotNullParameter(callback, "callback");
            UniMpEventRouter.companion.dispatch(event, data, callback);
            return Unit.INSTANCE;
        }

        // Default-argument bridge: bit 2 of the mask means paramsMap was omitted.
        public static void openMiniAppWithDefaults(Companion companion, String page, Map paramsMap, String version, String url, int mask, Object marker) {
            // For example, mask 2 replaces any passed paramsMap with null and mask 0 keeps it;
            // page, version and url always pass through unchanged.
            if ((mask & 2) != 0) {
                paramsMap = null;
            }

            companion.openMiniApp(page, paramsMap, version, url);
        }

        public final void resetTest() {
            // Also called at the end of goRoomPop in the delegate.
            UniMpLauncher.Companion.closeInstance();
        }

        public final void dispatch(@NotNull String event, @Nullable Object args, @NotNull DCUniMPJSCallback callback) {
            Intrinsics.checkNotNullParameter(event, "event");
            Intrinsics.checkNotNullParameter(callback, "callback");
            // The delegate has no fields, so creating one per event carries no state between
            // events.
            MyUniDelegateDelegate myUniDelegate = new MyUniDelegateDelegate();
            // The cast happens before the switch, so data that is neither null nor a Map throws
            // ClassCastException, even for events that take no arguments.
            Map map = (Map) args;
            switch (event) {
                case "navigateTo": {
                    // Events that read arguments need non-null data; null data throws
                    // NullPointerException here.
                    Intrinsics.checkNotNull(map);
                    // String.valueOf turns a missing key into the text "null", which is then
                    // passed on as a real string.
                    String url = String.valueOf(map.get("url"));
                    myUniDelegate.navigateTo(url);
                    return;
                }
                case "goRoom": {
                    Intrinsics.checkNotNull(map);
                    String roomID = String.valueOf(map.get("roomID"));
                    Object imageValue = map.get("image");
                    // Optional values stay null when absent instead of becoming "null"; only
                    // roomID is forced to a string.
                    String image = imageValue != null ? imageValue.toString() : null;
                    Object typeValue = map.get("type");
                    String type = typeValue != null ? typeValue.toString() : null;
                    Object questionValue = map.get("question");
                    String question = questionValue != null ? questionValue.toString() : null;
                    Object uniPathValue = map.get("uniPath");
                    myUniDelegate.goRoom(roomID, image, type, question, uniPathValue != null ? uniPathValue.toString() : null);
                    return;
                }
                case "goMall":
                    myUniDelegate.goMall();
                    return;
                case "navigateBack":
                    myUniDelegate.navigateBack();
                    return;
                case "dismissLoading":
                    myUniDelegate.dismissLoading();
                    return;
                case "getMBTISign":
                    callback.invoke(myUniDelegate.getMBTISign());
                    return;
                case "goEditArchive": {
                    Intrinsics.checkNotNull(map);
                    String archiveId = String.valueOf(map.get("archiveId"));
                    myUniDelegate.goEditArchive(archiveId);
                    return;
                }
                case "getFrom":
                    callback.invoke(myUniDelegate.getFrom());
                    return;
                case "test":
                    callback.invoke(myUniDelegate.test());
                    return;
                case "goTestOrder":
                    Intrinsics.checkNotNull(map);
                    myUniDelegate.goTestOrder(String.valueOf(map.get("id")), String.valueOf(map.get("cid")),
                            String.valueOf(map.get("WLOrderType")));
                    return;
                case "share":
                    Intrinsics.checkNotNull(map);
                    // Missing title, subTitle or icon arrive as "null" strings, even though share
                    // accepts null for them.
                    myUniDelegate.share(String.valueOf(map.get("type")), String.valueOf(map.get("url")),
                            String.valueOf(map.get("title")), String.valueOf(map.get("subTitle")),
                            String.valueOf(map.get("icon")));
                    return;
                case "toast": {
                    Intrinsics.checkNotNull(map);
                    String text = String.valueOf(map.get("text"));
                    myUniDelegate.toast(text);
                    return;
                }
                case "getAIAnalysisOrderNumber":
                    // Answers with getPaySuccessedOrderNumber, which clears what it reads, so a
                    // second request in a row gets an empty string.
                    callback.invoke(myUniDelegate.getPaySuccessedOrderNumber());
                    return;
                case "getPermissionSuccess": {
                    Intrinsics.checkNotNull(map);
                    // A missing permissionName key becomes "null", which matches none of the names
                    // and answers "0".
                    String permissionName = String.valueOf(map.get("permissionName"));
                    callback.invoke(myUniDelegate.getPermissionSuccess(permissionName));
                    return;
                }
                case "goAIAnalysisOrder":
                    Intrinsics.checkNotNull(map);
                    myUniDelegate.goAIAnalysisOrder(String.valueOf(map.get("id")));
                    return;
                case "getDevice":
                    callback.invoke(myUniDelegate.getDevice());
                    return;
                case "goRoomPop": {
                    Intrinsics.checkNotNull(map);
                    // Unlike goRoom, an absent image, type or question becomes "null" because
                    // goRoomPop takes non-null strings; only uniPath stays nullable.
                    String image = String.valueOf(map.get("image"));
                    String type = String.valueOf(map.get("type"));
                    String question = String.valueOf(map.get("question"));
                    Object uniPathValue = map.get("uniPath");
                    myUniDelegate.goRoomPop(image, type, question, uniPathValue != null ? uniPathValue.toString() : null);
                    return;
                }
                case "getToken":
                    callback.invoke(myUniDelegate.getToken());
                    return;
                case "goAddArchive":
                    myUniDelegate.goAddArchive();
                    return;
                case "getDeviceInfo":
                    callback.invoke(myUniDelegate.getDeviceInfo());
                    return;
                case "goPostDetail":
                    Intrinsics.checkNotNull(map);
                    myUniDelegate.goPostDetail(String.valueOf(map.get("id")));
                    return;
                case "showLoading":
                    myUniDelegate.showLoading();
                    return;
                case "navigateToHome":
                    myUniDelegate.navigateToHome();
                    return;
                case "goSettingOpenPermission":
                    myUniDelegate.goSettingOpenPermission();
                    return;
                case "goReTest":
                    myUniDelegate.goReTest();
                    return;
                case "goMission":
                    myUniDelegate.goMission();
                    return;
                case "goLogin":
                    myUniDelegate.goLogin();
                    return;
                case "goRecharge":
                    myUniDelegate.goRecharge();
                    return;
                // An unknown event neither calls the delegate nor invokes the callback.
                default:
                    break;
            }

        }

        public final void openMiniApp(@NotNull String page, @Nullable Map<?, ?> paramsMap, @NotNull String version, @NotNull String url) {
            Intrinsics.checkNotNullParameter(page, "page");
            Intrinsics.checkNotNullParameter(version, "version");
            Intrinsics.checkNotNullParameter(url, "url");
            Activity currentActivity = BaseApplication.Companion.getCurrentActivity();
            // Requires a current activity; if there is none, checkNotNull throws before anything
            // launches.
            Intrinsics.checkNotNull(currentActivity);
            // A null paramsMap passes null params to the launcher instead of an empty object.
            JSONObject params = paramsMap == null ? null : new JSONObject(paramsMap);
            // Every event from the launched mini-app enters through this lambda, reaching dispatch
            // by way of dispatchEvent.
            Function4<String, String, Object, DCUniMPJSCallback, Unit> onEvent = (appid, event, data, jsCallback) -> dispatchEvent(appid, event, data, jsCallback);
            // The launcher gets a fixed appid string and a null fourth argument;
            // checkVersionAndLaunch receives version and url in an AppInfo whose third value is
            // "0".
            new UniMpLauncher(currentActivity, page, "__UNI__PLACEHOLDER", null, params, onEvent).checkVersionAndLaunch(new AppInfo(version, url, "0"));
        }
    }
}
