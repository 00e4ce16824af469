// Stands in for the Flutter embedding (io.flutter.view.AccessibilityBridge), which no registry serves.
package io.flutter.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * Accessibility of the Flutter UI. No Dart UI runs here, so the semantics tree is empty: no hover
 * event finds a node and no embedded view belongs to one, and neither is handled.
 */
public class AccessibilityBridge {

    public boolean onAccessibilityHoverEvent(MotionEvent event, boolean ignorePlatformViews) {
        return false;
    }

    public boolean externalViewRequestSendAccessibilityEvent(View embeddedView, View eventOrigin, AccessibilityEvent event) {
        return false;
    }
}
