// Stands in for the Flutter embedding (io.flutter.plugin.platform.PlatformView), which no registry serves.
package io.flutter.plugin.platform;

import android.view.View;

/** A native view that the Dart side embeds. */
public interface PlatformView {
    View getView();

    void dispose();
}
