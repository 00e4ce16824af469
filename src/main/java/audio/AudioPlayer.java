/*
 * Plays one audio file at a time through a MediaPlayer, and each play call replaces whatever
 * player came before. play releases the old player, prepares the new one synchronously, starts it
 * and schedules a timer that reports the position every 500 ms. Completion, error, stop and
 * release each cancel that timer and release the player. Two listeners receive events:
 * PlayerListener gets completion, errors and progress, while the optional OnPlayListener gets
 * preparation, completion and error notices and is null-checked before every call.
 */
package audio;

import android.media.MediaPlayer;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer {


    /**
     * 每隔500ms发出一个timer请求
     */
    public Timer timer = new Timer();
    /**
     * Handler用来回调播放进度
     */
    public Handler handler = new Handler();
    /**
     * Null until play creates a player; releasePlayer and stop set it back to null.
     */
    public MediaPlayer player;
    /**
     * Starts as a no-op so the listener calls in this class, which have no null check, have a
     * target before setListener is called.
     */
    public PlayerListener listener = new PlayerListener() {
        @Override
        public void onCompletion(MediaPlayer player) {

        }

        @Override
        public void onError() {

        }

        @Override
        public void onProgress(int progress) {

        }
    };

    /**
     * The chat's voice rows listen here (Send/ReceiveAudioPlayListener); null until one is set.
     */
    public OnPlayListener playListener;

    public void play(String dir) {
        try {
            // Releasing first cancels the previous timer and frees the previous player, so a
            // second play call does not leave the earlier file playing.
            releasePlayer();
            player = new MediaPlayer();
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    try {
                        // Cancelling the timer first stops progress callbacks from reading a
                        // player that is about to be released.
                        timer.cancel();
                        listener.onCompletion(mp);
                        if (playListener != null) {
                            playListener.onError();
                        }
                        player.reset();
                        player.release();
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                    // The error is handled here, so MediaPlayer does not call the completion
                    // listener as well.
                    return true;
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        timer.cancel();
                        // The PlayerListener hears about completion before the optional
                        // OnPlayListener does.
                        listener.onCompletion(mp);
                        if (playListener != null) {
                            playListener.onCompletion();
                        }
                        player.reset();
                        player.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            player.setLooping(false);
            player.setDataSource(dir);
            // prepare() blocks the calling thread until the source is ready, and any failure goes
            // to the catch and onError.
            if (playListener != null) {
                playListener.onPreparing();
            }
            player.prepare();
            if (playListener != null) {
                playListener.onPrepared();
            }
            player.start();
            // A new Timer is needed because the old one was cancelled by releasePlayer or a
            // callback, and a cancelled Timer cannot schedule tasks again.
            timer = new Timer();
            // Delay 0 with a 500 ms period means the first report comes at once, so a 3-second
            // clip gets reports near 0, 500, 1000 ms and so on until completion.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The timer thread only posts; getCurrentPosition and onProgress run on the
                    // Handler's thread, which is the looper thread that constructed this object.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                listener.onProgress(player.getCurrentPosition());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }, 0, 500);
        } catch (Exception e) {
            // Failures in setDataSource, prepare or start land here: the half-built player is
            // released and both listeners get onError, with no completion reported.
            e.printStackTrace();
            releasePlayer();
            listener.onError();
            if (playListener != null) {
                playListener.onError();
            }
        }
    }

    public void releasePlayer() {
        try {
            if (timer != null) {
                timer.cancel();
            }
            if (player != null) {
                player.reset();
                player.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared in finally so that a failed reset or release still drops the reference to
            // the old player.
            player = null;
        }
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setPlayListener(OnPlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * False when nothing was started, or the player has finished (a released player throws).
     */
    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Stops and releases without reporting a completion to either listener.
     */
    public void stopPlaying() {
        releasePlayer();
    }

    /**
     * Unlike stopPlaying, this reports onCompletion to the PlayerListener, passing the already
     * released player (or null if none existed), because the field is cleared only after that
     * call.
     */
    public void stop() {
        try {
            if (timer != null) {
                timer.cancel();
            }
            if (player != null) {
                player.reset();
                player.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            listener.onCompletion(player);
            player = null;
        }
    }

    /**
     * Progress values are MediaPlayer positions in milliseconds, sent every 500 ms while playing.
     */
    public interface PlayerListener {

        void onCompletion(MediaPlayer player);

        void onError();

        void onProgress(int progress);

    }

    /**
     * play calls onPreparing and onPrepared around prepare, then onCompletion or onError when
     * playback ends.
     */
    public interface OnPlayListener {

        void onPreparing();

        void onPrepared();

        void onBufferingUpdate(int percent);

        void onSeekComplete();

        void onCompletion();

        void onError();

    }

}
