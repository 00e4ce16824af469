/*
 * Touch events drive one recording at a time: ACTION_DOWN runs start, which creates the
 * MediaRecorder and posts the ticker, MOVE toggles the cancel flag, and UP or CANCEL runs finish.
 * A non-null recorder field marks a recording in progress and each path checks it, so a second
 * finish or a late tick does nothing. The ticker reposts itself on the main-thread handler every
 * 200 ms until finish removes it. The listener hears onStop when recording starts, onError with a
 * finished clip, and onStart when a clip fails, is empty or is cancelled.
 */
package audio;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alvonix.lib_app.talk.audio.RecordPopWindow;

import java.io.File;
import java.util.ArrayList;

/**
 * Hold-to-talk: touching the view records with MediaRecorder (AAC in an .m4a file), shows
 * RecordPopWindow with the level and the 60 s countdown, and releasing hands the clip to the
 * listener; releasing after sliding up drops it. At 60 s the clip is finished as if released.
 */
public class AudioRecorder implements View.OnTouchListener {
    public static final int MAX_SECONDS = 60;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Absolute paths of the clips delivered by this object, appended in order and passed whole to
     * onError each time; deleted clips are never added.
     */
    private final ArrayList<String> recent = new ArrayList<>();
    private RecordingListener listener;
    private RecordPopWindow popWindow;
    private MediaRecorder recorder;
    private File outputFile;
    private long startTime;
    /**
     * True while the finger is above the view; finish reads it on release and at the time limit to
     * decide whether the clip is dropped, and start and finish reset it.
     */
    private boolean inCancelZone;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            int seconds = elapsedSeconds();
            // At the limit the clip ends with the current cancel state, so a finger held in the
            // cancel zone at 60 s drops the clip.
            if (seconds >= MAX_SECONDS) {
                finish(inCancelZone);
                return;
            }
            if (popWindow != null) {
                popWindow.setRecordTime(seconds);
                popWindow.setVolumeLevel(volumeLevel());
            }
            handler.postDelayed(this, 200);
        }
    };

    public AudioRecorder(Context context) {
        this.context = context;
    }

    public void setRecordingListener(RecordingListener listener) {
        this.listener = listener;
    }

    /**
     * The file the current (or last) clip is written to; null before the first recording.
     */
    public File getOutputFile() {
        return outputFile;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without microphone permission no recording starts and only onPause is called;
                // the following MOVE and UP events find recorder null and do nothing.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (listener != null) listener.onPause();
                    return true;
                }
                start();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recorder != null) {
                    // Above the view's top edge is the cancel zone.
                    boolean cancel = event.getY() < 0;
                    // Callbacks fire only when the finger crosses the top edge, not on every move:
                    // entering calls showDeleteState and onResume, leaving calls
                    // resetRecordingHint and onFinish.
                    if (cancel != inCancelZone) {
                        inCancelZone = cancel;
                        if (cancel) {
                            if (popWindow != null) popWindow.showDeleteState();
                            if (listener != null) listener.onResume();
                        } else {
                            if (popWindow != null) popWindow.resetRecordingHint();
                            if (listener != null) listener.onFinish();
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                finish(inCancelZone);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finish(true);
                return true;
            default:
                return true;
        }
    }

    private void start() {
        File dir = new File(context.getCacheDir(), "voice");
        dir.mkdirs();
        // The name comes from the current milliseconds, so each recording gets its own file and
        // outputFile names the latest clip.
        outputFile = new File(dir, System.currentTimeMillis() + ".m4a");
        inCancelZone = false;
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // On any setup failure the recorder is released and nulled so the later UP is ignored,
            // and the listener gets onStart instead of onStop.
            releaseRecorder();
            if (listener != null) listener.onStart();
            return;
        }
        // Set only once recording has started, so elapsed seconds count from the real start.
        startTime = SystemClock.elapsedRealtime();
        // The popup is created once and reused by later recordings.
        if (popWindow == null) {
            popWindow = new RecordPopWindow(context);
        }
        popWindow.showRecordingHint();
        popWindow.show();
        if (listener != null) listener.onStop();
        handler.post(ticker);
    }

    private void finish(boolean cancel) {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(ticker);
        // The ticker may run up to 200 ms past the limit, so the length is capped: 60.2 s elapsed
        // still reports 60.
        int seconds = Math.min(elapsedSeconds(), MAX_SECONDS);
        boolean recorded = true;
        try {
            recorder.stop();
        } catch (Exception e) {
            // stop() throws when nothing was captured (released too soon)
            recorded = false;
        }
        releaseRecorder();
        if (popWindow != null) popWindow.dismiss();
        inCancelZone = false;
        // A cancelled or empty clip's file is deleted and the listener gets onStart instead of the
        // clip.
        if (cancel || !recorded) {
            outputFile.delete();
            if (listener != null) listener.onStart();
            return;
        }
        recent.add(outputFile.getAbsolutePath());
        if (listener != null) listener.onError(outputFile.getAbsolutePath(), seconds, recent);
    }

    private void releaseRecorder() {
        try {
            // Release errors are ignored; the field is always cleared so later events see no
            // recording.
            recorder.release();
        } catch (Exception ignored) {
        }
        recorder = null;
    }

    private int elapsedSeconds() {
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    // Level 0..6 from the peak amplitude (0..32767) since the last call
    private int volumeLevel() {
        try {
            // Integer scaling of the amplitude: 16384 * 7 / 32768 = 3, and 32767 gives 6; any
            // failure of the call reports level 0.
            return Math.min(6, recorder.getMaxAmplitude() * 7 / 32768);
        } catch (Exception e) {
            return 0;
        }
    }
}
