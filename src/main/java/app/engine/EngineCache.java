package app.engine;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * 引擎缓存
 */
public class EngineCache {

    public static EngineCache instance;

    @NonNull
    public static EngineCache getInstance() {
        // Created on first call; later calls return the same object unless the public field is
        // reassigned.
        if (instance == null) {
            instance = new EngineCache();
        }
        return instance;
    }

    /**
     * One engine per key; a second put under the same key replaces the first.
     */
    public final Map<String, FlutterEngine> engines;

    @VisibleForTesting
    public EngineCache() {
        engines = new HashMap<>();
    }

    /** Returns whether the cache contains a {@link FlutterEngine} for the given key. */
    public boolean contains(@NonNull String key) {
        return engines.containsKey(key);
    }

    /** Returns the {@link FlutterEngine} for the given key, or null if none exists. */
    @Nullable
    public FlutterEngine get(@NonNull String key) {
        return engines.get(key);
    }

    /**
     * Puts a {@link FlutterEngine} in the cache with the given key.
     *
     * <p>An {@code engine} of null removes the entry for the given key.
     */
    public void put(@NonNull String key, @Nullable FlutterEngine engine) {
        if (engine != null) {
            engines.put(key, engine);
        } else {
            engines.remove(key);
        }
    }

    /** Removes the {@link FlutterEngine} for the given key. */
    public void remove(@NonNull String key) {
        put(key, null);
    }

    /**
     * Only empties the map; nothing is called on the engines themselves.
     */
    public void clear() {
        engines.clear();
    }
}
