package audio;

import java.util.ArrayList;

/**
 * States of a hold-to-talk recording, in the order AudioRecorder reports them.
 */
public interface RecordingListener {

    /**
     * Back at rest: the recording was cancelled or could not start.
     */
    void onStart();

    /**
     * Recording has started (finger down).
     */
    void onStop();

    /**
     * The microphone permission is missing; nothing is recorded.
     */
    void onPause();

    /**
     * The finger moved up into the cancel zone: releasing now drops the clip.
     */
    void onResume();

    /**
     * A clip was recorded to filePath (duration in whole seconds); recent holds every clip this
     * recorder has finished, the newest last.
     */
    void onError(String filePath, int duration, ArrayList<String> recent);

    /**
     * The finger moved back out of the cancel zone: releasing now sends the clip.
     */
    void onFinish();
}
