// Stands in for the Flutter embedding (io.flutter.plugin.platform.PlatformViewRegistry), which no registry serves.
package io.flutter.plugin.platform;

import java.util.HashMap;
import java.util.Map;

/** The view factories by view type. */
public class PlatformViewRegistry {
    final Map<String, PlatformViewFactory> factories = new HashMap<>();

    /** Returns false, keeping the first, when the view type already has a factory. */
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    }
}
