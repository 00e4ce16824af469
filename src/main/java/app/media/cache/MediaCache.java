package app.media.cache;

import android.content.Context;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Cache attached to an IMediaPlayer. Caching is started through doCacheLogic, and progress reaches
 * the caller only as a percentage passed to the CacheAvailableListener.
 */
public interface MediaCache {

    void release();

    /**
     * Listener for cache availability.
     */
    public interface CacheAvailableListener {
        /**
         * Notifies about cache availability.
         *
         * @param cacheFile     Source name file of cache.
         * @param url           An url used as key for cache.
         * @param percentsAvailable Percents of fully available data
         */
        void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
    }

    /**
     * Sets cache listener.
     *
     * @param listener Cache listener.
     */
    void setCacheAvailableListener(CacheAvailableListener listener);

    /**
     * doCache
     */
    public void doCacheLogic(Context context, IMediaPlayer plyer, String dbKey, Map<String, String> headers, File root);

    /**
     * If cache available.
     */
    public boolean hadCached();

    void clearCache(Context context, File file, String url);

    boolean cachePreview(Context context, File file, String url);
}
