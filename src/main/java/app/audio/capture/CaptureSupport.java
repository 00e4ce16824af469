/*
 * Declares one static no-argument method whose body is empty, so calling it has no effect.
 */
package app.audio.capture;

public final class CaptureSupport {
  public static void hintMaybeRecording() {}
}
