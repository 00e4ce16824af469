/*
 * Sends a merchant-transfer business request through IWXAPI and routes its outcome to a single
 * pending callback held in static state. A request first lazily creates and registers the shared
 * api. sendRequest then stores the callback and either reports a local failure at once or sends
 * the request. A result that arrives later must be passed to dispatchResult, which invokes and
 * clears the stored callback. Only one callback is held at a time, so a new request replaces any
 * still pending.
 */
package pay.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.UnsupportedEncodingException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class WeChatTransfer {
   @NotNull
   public static final String BUSINESS_TYPE = "requestMerchantTransfer";
   /**
    * Created once by initApi and reused for all later requests, whatever appId they carry.
    */
   @Nullable
   public static IWXAPI api;
   /**
    * Listener for the request in flight; dispatchResult reads it and then clears it.
    */
   @Nullable
   public static pay.wechat.WeChatTransfer.Callback callback;
   @NotNull
   public static final pay.wechat.WeChatTransfer INSTANCE = new pay.wechat.WeChatTransfer();

   public final void requestTransfer(@NotNull Context context, @NotNull TransferReqData data, @NotNull Callback callback) throws UnsupportedEncodingException {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(data, "data");
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.initApi(context, data.getAppId());
      this.sendRequest(data.getQueryString(), callback);
   }

   /**
    * Adapts Kotlin function values into a Callback: onSuccess receives the result string, and
    * onError receives the code and message.
    */
   public final void requestTransfer(@NotNull Context context, @NotNull TransferReqData data, @NotNull kotlin.jvm.functions.Function1<? super String, Unit> onSuccess, @NotNull kotlin.jvm.functions.Function2<? super Integer, ? super String, Unit> onError) throws UnsupportedEncodingException {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(data, "data");
      Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
      Intrinsics.checkNotNullParameter(onError, "onError");
      this.requestTransfer(context, data, new Callback() {
         @Override
         public void onError(int errCode, String errStr) {
            onError.invoke(errCode, errStr);
         }

         @Override
         public void onSuccess(String result) {
            onSuccess.invoke(result);
         }
      });
   }

   /**
    * The query is passed to the request exactly as given, without the URL encoding that
    * TransferReqData applies.
    */
   public final void requestTransferWithQuery(@NotNull Context context, @NotNull String appId, @NotNull String jsonParams, @NotNull Callback callback) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(appId, "appId");
      Intrinsics.checkNotNullParameter(jsonParams, "jsonParams");
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.initApi(context, appId);
      this.sendRequest(jsonParams, callback);
   }

   public final void sendRequest(String query, pay.wechat.WeChatTransfer.Callback listener) {
      // Stored before the checks so that dispatchResult can reach it once the request is sent.
      callback = listener;
      IWXAPI wxApi = api;
      if (wxApi == null) {
         listener.onError(-1, "WXAPI\u672a\u521d\u59cb\u5316");
      } else {
         if (!wxApi.isWXAppInstalled()) {
            // Each local failure reports code -1 directly through the listener.
            listener.onError(-1, "\u672a\u5b89\u88c5\u5fae\u4fe1");
            callback = null;
         } else {
            WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
            req.businessType = "requestMerchantTransfer";
            req.query = query;
            // Sending goes ahead only when the installed app reports a supported API level of at
            // least 620889344; below that, the version error is reported.
            if (wxApi.getWXAppSupportAPI() >= 620889344) {
               // When sendReq succeeds, the callback stays stored for dispatchResult; only a false
               // return clears it.
               if (!wxApi.sendReq(req)) {
                  listener.onError(-1, "\u5fae\u4fe1\u8bf7\u6c42\u53d1\u9001\u5931\u8d25");
                  callback = null;
               }
            } else {
               listener.onError(-1, "\u5fae\u4fe1\u7248\u672c\u8fc7\u4f4e\uFF0C\u4e0d\u652f\u6301\u5546\u5bb6\u8f6c\u8d26\u786e\u8ba4");
               callback = null;
            }

         }
      }
   }

   public final void initApi(@NotNull Context context, @NotNull String appId) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(appId, "appId");
      // Only the first call creates the api, and it is built from the application context rather
      // than the context passed in.
      if (api == null) {
         IWXAPI wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
         wxApi.registerApp(appId);
         api = wxApi;
      }
   }

   public final void dispatchResult(int errCode, @Nullable String errStr, @Nullable String openId) {
      Callback cb = callback;
      if (cb != null) {
         // errCode 0 means success and passes openId as the result; any other code goes to onError
         // along with errStr.
         if (errCode == 0) {
            cb.onSuccess(openId);
         } else {
            cb.onError(errCode, errStr);
         }
      }
      // Cleared even when no callback was set, so each stored listener receives at most one
      // result.
      callback = null;
   }

   /**
    * Receives the outcome of one request: either a success result, or an error code with its
    * message.
    */
   public interface Callback {
      void onSuccess(@Nullable String result);

      void onError(int errCode, @Nullable String errStr);
   }
}
