// Stands in for the Flutter embedding (io.flutter.embedding.engine.FlutterEngine), which no registry serves.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewsController;

/** The engine: its message route to the Dart side, its plugins and its platform views. */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PluginRegistry plugins =
            new PluginRegistry(new FlutterPlugin.FlutterPluginBinding(dartExecutor.getBinaryMessenger()));
    private final PlatformViewsController platformViewsController;

    /** Platform views are made with this context. */
    public FlutterEngine(Context context) {
        platformViewsController = new PlatformViewsController(context, dartExecutor.getBinaryMessenger());
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }

    /** Detaches the plugins and disposes the platform views. */
    public void destroy() {
        plugins.removeAll();
        platformViewsController.onDetachedFromJNI();
    }
}
