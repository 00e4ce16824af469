package app.engine;

import h.j1_2;
import h.n0_2;
import h.p0_2;

import java.util.HashMap;
import java.util.Map;

/**
 * 引擎缓存
 */
public class EngineCache {

    public static EngineCache instance;

    @n0_2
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
    public final Map<String, io.flutter.embedding.engine.a_2> engines;

    @j1_2
    public EngineCache() {
        engines = new HashMap<>();
    }

    /** Returns whether the cache contains a {@link io.flutter.embedding.engine.a_2} for the given key. */
    public boolean contains(@n0_2 String key) {
        return engines.containsKey(key);
    }

    /** Returns the {@link io.flutter.embedding.engine.a_2} for the given key, or null if none exists. */
    @p0_2
    public io.flutter.embedding.engine.a_2 get(@n0_2 String key) {
        return engines.get(key);
    }

    /**
     * Puts a {@link io.flutter.embedding.engine.a_2} in the cache with the given key.
     *
     * <p>An {@code engine} of null removes the entry for the given key.
     */
    public void put(@n0_2 String key, @p0_2 io.flutter.embedding.engine.a_2 engine) {
        if (engine != null) {
            engines.put(key, engine);
        } else {
            engines.remove(key);
        }
    }

    /** Removes the {@link io.flutter.embedding.engine.a_2} for the given key. */
    public void remove(@n0_2 String key) {
        put(key, null);
    }

    /**
     * Only empties the map; nothing is called on the engines themselves.
     */
    public void clear() {
        engines.clear();
    }
}
