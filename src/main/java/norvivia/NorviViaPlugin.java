/*
 * Bridges native Android code and Flutter. When attached to an engine, the plugin registers a
 * handler on its own channel. A static activity and engine, stored by configureWindow or the
 * setters, let native code call Dart methods by name. A native caller goes through invokeMethod or
 * Companion.invokeMethodOnUiThread, which switches to the stored activity's UI thread and opens a
 * channel named after the class name on the stored engine's Dart executor. Any reply reaches the
 * caller's callback through ResultCallback. The activity and engine must be stored before the
 * first invoke, or the getters throw.
 */
package norvivia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * NorviViaPlugin
 */
@SuppressLint("StaticFieldLeak")
public final class NorviViaPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    public MethodChannel channel;
    /**
     * Shared by every plugin instance. It is set only through Companion.setFlutterEngine or
     * configureWindow and read through getFlutterEngine, which throws while it is still null.
     */
    public static FlutterEngine flutterEngine;

    /**
     * Same lifecycle as flutterEngine. invokeMethodOnUiThread needs it to reach the UI thread.
     */
    public static Activity activity;

    /**
     * Single holder of the static helpers, used by the static invokeMethod forms and by code
     * outside the plugin.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);


    @Override
    public void onAttachedToEngine(@NonNull @NotNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        Intrinsics.checkNotNullParameter(flutterPluginBinding, "flutterPluginBinding");
        // The channel name must match the one the Dart side opens, or calls from Dart never reach
        // onMethodCall.
        this.channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "NorviViaPlugin");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull @NotNull FlutterPlugin.FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        MethodChannel currentChannel = channel;
        // A detach without an earlier attach throws here rather than returning quietly.
        if (currentChannel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
            currentChannel = null;
        }
        currentChannel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(@NonNull @NotNull MethodCall methodCall, @NonNull @NotNull MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(methodCall, "methodCall");
        Intrinsics.checkNotNullParameter(result, "result");
        boolean isMapArgument = methodCall.arguments instanceof Map;
        // Every incoming call is answered as not implemented, whatever its method or arguments.
        result.notImplemented();
    }

    /** The forms of Companion.invokeMethodOnUiThread that the app's handlers call. */
    public static void invokeMethod(String className, String methodName) {
        // Passes no params and no callback, so ResultCallback discards whatever the Dart side
        // returns.
        Companion.invokeMethodOnUiThread(className, methodName, null, null);
    }

    public static void invokeMethod(String className, String methodName, HashMap<?, ?> methodParams) {
        // The map becomes the call arguments. Any reply is still discarded because the callback is
        // null.
        Companion.invokeMethodOnUiThread(className, methodName, methodParams, null);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {

        }

        // Kotlin default arguments: bit 4 drops the params, bit 8 drops the callback.
        public static void invokeMethodOnUiThreadWithDefaults(Companion companion, String className, String methodName,
                                                              HashMap<?, ?> methodParams, Function1<Object, Unit> callback,
                                                              int defaultMask, Object marker) {
            // For example, defaultMask 12 (4 | 8) sends both params and callback as null, while
            // defaultMask 4 keeps the callback and nulls only the params. The marker is never
            // read.
            companion.invokeMethodOnUiThread(className, methodName,
                    (defaultMask & 4) != 0 ? null : methodParams,
                    (defaultMask & 8) != 0 ? null : callback);
        }

        // Uses the class name as channel name and invokes the method on it.
        public static final void invokeMethodOnChannel(String className, String methodName,
                                                       HashMap<?, ?> methodParams, Function1<Object, Unit> callback) {
            // A new channel is built for each call, so className must equal a channel name the
            // Dart side has registered; otherwise the reply is notImplemented, which
            // ResultCallback ignores. getFlutterEngine throws if no engine has been stored.
            new MethodChannel(NorviViaPlugin.Companion.getFlutterEngine().getDartExecutor().getBinaryMessenger(), className)
                    .invokeMethod(methodName, methodParams, new ResultCallback(callback));
        }

        @NotNull
        public final Activity getActivity() {
            Activity activity = NorviViaPlugin.activity;
            // Reached when neither configureWindow nor setActivity has run yet.
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
            }
            return activity;
        }
        @NotNull
        public final FlutterEngine getFlutterEngine() {
            FlutterEngine engine = NorviViaPlugin.flutterEngine;
            if (engine == null) {
                Intrinsics.throwUninitializedPropertyAccessException("flutterEngine");
            }
            return engine;
        }

        /**
         * Records the activity and engine for later invokes, then lays the app out edge to edge.
         * The layout flags let content draw under the status and navigation bars, and both bars
         * are made transparent so the content shows through.
         */
        public final void configureWindow(@NotNull Activity activity, @NotNull FlutterEngine flutterEngine) {

            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
            setActivity(activity);
            setFlutterEngine(flutterEngine);

            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // LAYOUT_STABLE keeps the insets reported to the app steady while the bars show or
            // hide.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);


            // The status and navigation bar colours set below take effect only while this flag is
            // set.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);


            activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }

        public final void setActivity(@NotNull Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "<set-?>");
            NorviViaPlugin.activity = activity;
        }

        public final void setFlutterEngine(@NotNull FlutterEngine flutterEngine) {
            Intrinsics.checkNotNullParameter(flutterEngine, "<set-?>");
            NorviViaPlugin.flutterEngine = flutterEngine;
        }

        public final void invokeMethodOnUiThread(@NotNull String className,
                                                 @NotNull String methodName,
                                                 @Nullable HashMap<?, ?> methodParams,
                                                 @Nullable Function1<Object, Unit> callback) {
            Intrinsics.checkNotNullParameter(className, "className");
            Intrinsics.checkNotNullParameter(methodName, "methodName");
            // The channel call runs on the UI thread, so this method may be called from any
            // thread. It returns before the Dart side replies.
            getActivity().runOnUiThread(() -> invokeMethodOnChannel(className, methodName, methodParams, callback));
        }


    }
}
