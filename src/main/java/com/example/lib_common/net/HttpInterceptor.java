/*
 * OkHttp interceptor that copies a fixed set of headers onto every outgoing request before passing
 * it down the chain. getCommonParams builds a fresh map on each call from MmkvStore values, the
 * app version code, the application's manifest meta-data and the stored token, using an empty
 * string or a default channel where a value is absent. Any failure while building the map,
 * including the checked exception from the package manager lookup, is rethrown unchanged out of
 * intercept, so proceed is never reached and the request is not sent.
 */
package com.example.lib_common.net;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.example.lib_common.base.BaseApplication;

import app.util.AppContext;
import app.util.AppLogger;
import app.util.MmkvStore;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

/**
 * @Decription : 公共参数拦截器
 */
public final class HttpInterceptor implements Interceptor {
    @Override
    @NonNull
    public Response intercept(@NonNull Chain chain) throws IOException {
        chain.request().url();
        Map<String, String> params = this.getCommonParams();
        Request.Builder requestBuilder = chain.request().newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            String key = param.getKey();
            String value = param.getValue();
            // addHeader appends rather than replaces, so if the caller already set a header under
            // one of these names, both values are sent.
            requestBuilder.addHeader(key, value);
        }
        return chain.proceed(requestBuilder.build());
    }

    @NonNull
    public final Map<String, String> getCommonParams() {
        try {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.clear();
            paramsMap.put("Content-Type", "application/json");
            String stored = MmkvStore.instance.getString("DeviceToken");
            // Turning a missing value into an empty string keeps every header value non-null,
            // which addHeader requires.
            String deviceToken = stored == null ? "" : stored;
            paramsMap.put("devicetoken", deviceToken);
            paramsMap.put("devicetype", "Android");
            stored = String.valueOf(AppContext.Companion.getVersionCode());
            String version = stored == null ? "" : stored;
            paramsMap.put("version", version);
            stored = MmkvStore.instance.getString("OAID");
            String oaid = stored == null ? "" : stored;
            paramsMap.put("channelDeviceId", oaid);
            // The package manager lookup throws a checked NameNotFoundException on failure, and
            // the catch block below passes it on without wrapping.
            ApplicationInfo applicationInfo = BaseApplication.Companion.getMContext().getPackageManager().getApplicationInfo(BaseApplication.Companion.getMContext().getPackageName(), PackageManager.GET_META_DATA);
            String channel = applicationInfo.metaData.getString("CHANNEL_NAME");
            // If the CHANNEL_NAME meta-data key is absent, the channel header falls back to
            // "official".
            paramsMap.put("channel", channel == null ? "official" : channel);
            stored = MmkvStore.instance.getString("token");
            // getString gives "" for a token never saved, so the check passes and "Bearer " is sent.
            Intrinsics.checkNotNull(stored);
            // The value is the stored token after "Bearer ", so a stored token abc gives "Bearer
            // abc".
            paramsMap.put("Authorization", "Bearer " + stored);
            // The debug log masks the token but writes the device token and version name as they
            // are.
            AppLogger.instance.logDebugWithTag("xxxx", "token==Bearer ***");
            AppLogger.instance.logDebugWithTag("xxxx", "devicetoken" + MmkvStore.instance.getString("DeviceToken"));
            AppLogger.instance.logDebugWithTag("xxxx", "appVersionName" + AppContext.Companion.getVersionName());
            return paramsMap;
        } catch (Throwable throwable) {
            // sneakyThrow always throws; writing throw in front of the call lets the method end
            // here without a return statement.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明 throws, 将受检异常(如 NameNotFoundException)原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
