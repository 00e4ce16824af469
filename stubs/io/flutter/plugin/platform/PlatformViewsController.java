// Stands in for the Flutter embedding (io.flutter.plugin.platform.PlatformViewsController), which no registry serves.
package io.flutter.plugin.platform;

import android.content.Context;
import android.view.View;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Creates and disposes platform views as the Dart side asks on the channel "flutter/platform_views":
 * "create" {id, viewType, params: the creation arguments in the factory's codec} and "dispose" {id}.
 */
public class PlatformViewsController {
    private final PlatformViewRegistry registry = new PlatformViewRegistry();
    private final Map<Integer, PlatformView> views = new HashMap<>();
    private final Context context;

    public PlatformViewsController(Context context, BinaryMessenger messenger) {
        this.context = context;
        // Only "create" and "dispose" are served. A created view is just kept in the map and is
        // never placed in any display or view hierarchy. Flutter's controller also handles
        // resizing, touches, layout direction, focus and offsets on this channel.
        new MethodChannel(messenger, "flutter/platform_views").setMethodCallHandler((call, result) -> {
            Map<?, ?> args = (Map<?, ?>) call.arguments;
            int id = (Integer) args.get("id");
            if (call.method.equals("create")) {
                String viewType = (String) args.get("viewType");
                PlatformViewFactory factory = registry.factories.get(viewType);
                if (factory == null) {
                    throw new IllegalStateException("Trying to create a platform view of unregistered type: " + viewType);
                }
                if (views.containsKey(id)) {
                    throw new IllegalStateException("Trying to create an already created platform view, view id: " + id);
                }
                byte[] params = (byte[]) args.get("params");
                Object createArgs = params == null ? null : factory.getCreateArgsCodec().decodeMessage(ByteBuffer.wrap(params));
                views.put(id, factory.create(context, id, createArgs));
                result.success(null);
            } else if (call.method.equals("dispose")) {
                PlatformView view = views.remove(id);
                if (view != null) {
                    view.dispose();
                }
                result.success(null);
            } else {
                result.notImplemented();
            }
        });
    }

    public PlatformViewRegistry getRegistry() {
        return registry;
    }

    public View getPlatformViewById(int viewId) {
        PlatformView view = views.get(viewId);
        return view == null ? null : view.getView();
    }

    public void onDetachedFromJNI() {
        for (PlatformView view : views.values()) {
            view.dispose();
        }
        views.clear();
    }
}
