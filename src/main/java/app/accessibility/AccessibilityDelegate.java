/*
 * Forwards hover touches and child-view accessibility event requests to a Flutter
 * AccessibilityBridge given through setBridge. When no bridge is attached, both calls return false
 * to mean not handled. The bridge field is public, so it can also be set directly.
 */
package app.accessibility;

import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.view.AccessibilityBridge;

public class AccessibilityDelegate {
    public AccessibilityBridge bridge;

    /**
     * The field is copied into a local once, so the null check and the call use the same bridge; z
     * is passed through unchanged as the second hover argument.
     */
    public boolean onTouchEvent(MotionEvent motionEvent, boolean z) {
        AccessibilityBridge accessibilityBridge = this.bridge;
        if (accessibilityBridge == null) {
            return false;
        }
        return accessibilityBridge.onAccessibilityHoverEvent(motionEvent, z);
    }

    public boolean requestSendEvent(@NonNull View view, @NonNull View view2, @NonNull AccessibilityEvent accessibilityEvent) {
        AccessibilityBridge accessibilityBridge = this.bridge;
        if (accessibilityBridge == null) {
            return false;
        }
        return accessibilityBridge.externalViewRequestSendAccessibilityEvent(view, view2, accessibilityEvent);
    }

    public void setBridge(@Nullable AccessibilityBridge accessibilityBridge) {
        this.bridge = accessibilityBridge;
    }
}
