/*
 * Adapts a Flutter channel reply to an optional Kotlin callback, passing on only successful
 * non-null results.
 */
package norvivia;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResultCallback implements MethodChannel.Result {

    public final Function1<Object,Unit> callback;


    public ResultCallback(Function1<Object, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void success(Object result) {
        // A null result, or a missing callback, drops the reply, so the callback never receives
        // null.
        if (result != null && callback != null) {
            callback.invoke(result);
        }
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
    }

    @Override
    public void notImplemented() {

    }
}
