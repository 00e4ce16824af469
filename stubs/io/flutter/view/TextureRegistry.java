// Stands in for the Flutter embedding (io.flutter.view.TextureRegistry), which no registry serves.
package io.flutter.view;

import android.view.Surface;

/** Textures that native code draws into for the Flutter UI. */
public interface TextureRegistry {

    interface SurfaceProducer {
        void setCallback(Callback callback);

        Surface getSurface();

        boolean handlesCropAndRotation();

        void release();

        interface Callback {
            void onSurfaceAvailable();

            void onSurfaceCleanup();
        }
    }
}
