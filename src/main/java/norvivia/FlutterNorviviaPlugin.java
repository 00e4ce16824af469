package norvivia;

import android.os.Build;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

/** FlutterNorviviaPlugin */
public final  class FlutterNorviviaPlugin  implements  FlutterPlugin, MethodChannel.MethodCallHandler {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  public  MethodChannel channel;



  @Override
  public void onAttachedToEngine(@NonNull @NotNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    Intrinsics.checkNotNullParameter(flutterPluginBinding, "flutterPluginBinding");
    // The Dart side must use this exact channel name.
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "flutter_norvivia");
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onDetachedFromEngine(@NonNull @NotNull FlutterPlugin.FlutterPluginBinding binding) {
    Intrinsics.checkNotNullParameter(binding, "binding");
    MethodChannel currentChannel = channel;
    if (currentChannel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("channel");
      currentChannel = null;
    }
    // Only the handler is removed; the field still refers to the channel.
    currentChannel.setMethodCallHandler(null);
  }

  @Override
  public void onMethodCall(@NonNull @NotNull MethodCall call, @NonNull @NotNull MethodChannel.Result result) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(result, "result");
    // Only "getPlatformVersion" is answered, e.g. "Android 13". Every other method gets
    // notImplemented.
    if (Intrinsics.areEqual(call.method, "getPlatformVersion")) {
      result.success("Android " + Build.VERSION.RELEASE);
    } else {
      result.notImplemented();
    }
  }

 
}
