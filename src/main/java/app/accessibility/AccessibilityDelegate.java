package app.accessibility;

import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import io.flutter.view.AccessibilityBridge;

/**
 * Calls are forwarded only while a bridge is set. Without one, every call returns false, meaning
 * the event was not handled.
 */
public class AccessibilityDelegate {
    public AccessibilityBridge bridge;

    public boolean onTouchEvent(MotionEvent motionEvent, boolean z) {
        AccessibilityBridge accessibilityBridge = this.bridge;
        if (accessibilityBridge == null) {
            return false;
        }
        return accessibilityBridge.Q(motionEvent, z);
    }

    public boolean requestSendEvent(@h.n0_2 View view, @h.n0_2 View view2, @h.n0_2 AccessibilityEvent accessibilityEvent) {
        AccessibilityBridge accessibilityBridge = this.bridge;
        if (accessibilityBridge == null) {
            return false;
        }
        return accessibilityBridge.y(view, view2, accessibilityEvent);
    }

    /**
     * Passing null detaches the bridge, and later calls then return false.
     */
    public void setBridge(@h.p0_2 AccessibilityBridge accessibilityBridge) {
        this.bridge = accessibilityBridge;
    }
}
