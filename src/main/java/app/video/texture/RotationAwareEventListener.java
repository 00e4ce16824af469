package app.video.texture;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.media3.common.d_2;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;

import io.flutter.plugins.videoplayer.ExoPlayerEventListener;

import java.util.Objects;

import ur.s_2;

import z2.t3_2;

/**
 * An event listener that reports the video's rotation for {@link TextureVideoPlayer}, taken from
 * the player's video format.
 */
public final class RotationAwareEventListener extends ExoPlayerEventListener {

  /**
   * Creates an ExoPlayer event listener that reports the video's size, duration and rotation to
   * the video player callbacks.
   *
   * @param exoPlayer The player where events are expected.
   * @param videoPlayerEvents The callback interface to fire back the event details.
   * @param handlesCropAndRotation Whether the surface already applies crop and rotation; if so, a
   *     rotation of 0 is reported.
   */
  public RotationAwareEventListener(
      @NonNull ExoPlayer exoPlayer,
      @NonNull s_2 videoPlayerEvents,
      boolean handlesCropAndRotation) {
    super(exoPlayer, videoPlayerEvents);
    this.handlesCropAndRotation = handlesCropAndRotation;
  }

  /**
   * Fixed per listener. When true, h() reports a rotation of 0 and never reads the format.
   */
  public final boolean handlesCropAndRotation;

  @OptIn(markerClass = UnstableApi.class)
  public final int getVideoRotation(ExoPlayer exoPlayer) {
    d_2 format = exoPlayer.v1();
    // requireNonNull throws NullPointerException when no format is available, so h() calls this
    // only for a non-zero video size.
    return Objects.requireNonNull(format).y;
  }

  @Override
  public void h() {
    t3_2 videoSize = b.y();
    ExoPlayerEventListener.RotationDegrees rotationDegrees = ExoPlayerEventListener.RotationDegrees.ROTATE_0;

    int width = videoSize.a;
    int height = videoSize.b;

    // A zero width or height, or a surface that already applies rotation, keeps ROTATE_0 without
    // reading the format.
    if (width != 0 && height != 0 && !handlesCropAndRotation) {
      int rotation = getVideoRotation(b);
      try {
        rotationDegrees = ExoPlayerEventListener.RotationDegrees.fromDegrees(rotation);
      } catch (IllegalArgumentException e) {
        // If the rotation degrees are not one of the specified values, we leave them as the
        // default (ROTATE_0).
      }
    }
    // Width and height are reported unswapped, with the rotation passed beside them in degrees.
    c.d(width, height, b.getDuration(), rotationDegrees.getDegrees());
  }
}
