package audio;

/**
 * 播放接口
 */
public interface PlayerControl {


    /**
     * 播放准备完成
     */
    void onPrepared();

    /**
     * 播放开始
     */
    void onStart();

    /**
     * 播放暂停
     */
    void onPause();

    /**
     * 播放滑动
     *
     * @param progress 滑动进度
     */
    void onSeek(int progress);

    void onSource(String dir);

    /**
     * 播放停止
     */
    void onStopped();

    void onReset();

    /**
     * This interface enforces no range on volume, so implementers must check the value themselves.
     */
    void onVolume(int volume);



}
