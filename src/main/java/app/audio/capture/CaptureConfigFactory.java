/*
 * Returns a new AudioPlaybackCaptureConfiguration.Builder bound to the given MediaProjection,
 * leaving every capture rule for the caller to add.
 */
package app.audio.capture;

import android.media.AudioPlaybackCaptureConfiguration;
import android.media.projection.MediaProjection;

public final class CaptureConfigFactory {
    public static AudioPlaybackCaptureConfiguration.Builder createBuilder(MediaProjection mediaProjection) {
        return new AudioPlaybackCaptureConfiguration.Builder(mediaProjection);
    }
}
