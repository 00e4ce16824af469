/*
 * Connects a media item to a surface from a Flutter texture SurfaceProducer and tracks whether
 * that surface is attached. The constructor registers this object as the producer's callback and
 * passes the producer's current surface to e.g, setting surfaceDetached when that surface is null.
 * The callbacks a() and b() then clear and restore the surface, and the flag ensures b()
 * reattaches only after a detach or after a null start. create passes a lambda that builds the
 * ExoPlayer from the asset, and g needs a non-null producer to build the rotation-aware listener.
 */
package app.video.texture;

import android.content.Context;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.media3.common.g_2;
import androidx.media3.exoplayer.ExoPlayer;

import io.flutter.plugins.videoplayer.ExoPlayerEventListener;
import io.flutter.plugins.videoplayer.VideoAsset;
import io.flutter.plugins.videoplayer.j_2;
import io.flutter.view.TextureRegistry;

import ur.d0_2;
import ur.s_2;

public final class TextureVideoPlayer extends j_2 implements TextureRegistry.SurfaceProducer.a_2 {
  @VisibleForTesting
  public TextureVideoPlayer(
      @androidx.annotation.NonNull s_2 events,
      @androidx.annotation.NonNull TextureRegistry.SurfaceProducer surfaceProducer,
      @androidx.annotation.NonNull g_2 mediaItem,
      @androidx.annotation.NonNull d0_2 options,
      @androidx.annotation.NonNull j_2.b_2 exoPlayerProvider) {
    super(events, mediaItem, options, surfaceProducer, exoPlayerProvider);

    surfaceProducer.setCallback(this);

    Surface surface = surfaceProducer.getSurface();
    e.g(surface);
    // Starting in the detached state when there is no surface lets the first b() callback attach
    // one.
    surfaceDetached = surface == null;
  }

  @NonNull
  public static TextureVideoPlayer create(
      @NonNull Context context,
      @NonNull s_2 events,
      @NonNull TextureRegistry.SurfaceProducer surfaceProducer,
      @NonNull VideoAsset asset,
      @NonNull d0_2 options) {
    return new TextureVideoPlayer(
        events,
        surfaceProducer,
        asset.d(),
        options,
        () ->
            new ExoPlayer.c_2(context)
                .L(asset.e(context))
                .w());
  }

  // The surface went away: detach it from the player.
  @Override
  @RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY)
  public void a() {
    e.g(null);
    surfaceDetached = true;
  }

  /**
   * Field initialisers run before the rest of the constructor body, so the constructor's computed
   * value always replaces this default.
   */
  public boolean surfaceDetached = true;

  // The surface is available again: reattach it if it was detached.
  @Override
  @RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY)
  public void b() {
    if (surfaceDetached) {
      e.g(c.getSurface());
      surfaceDetached = false;
    }
  }

  @Override
  @NonNull
  public ExoPlayerEventListener g(
      @NonNull ExoPlayer exoPlayer, @Nullable TextureRegistry.SurfaceProducer surfaceProducer) {
    if (surfaceProducer == null) {
      // The listener needs the producer's handlesCropAndRotation flag, so it cannot be built
      // without a producer.
      throw new IllegalArgumentException(
          "surfaceProducer cannot be null to create an ExoPlayerEventListener for TextureVideoPlayer.");
    }

    return new RotationAwareEventListener(
        exoPlayer, b, surfaceProducer.handlesCropAndRotation());
  }

  @Override
  public void h() {
    super.h();
    c.release();
  }
}
