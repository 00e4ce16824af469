// Stand-in for ObjectBox (io.objectbox:objectbox-java/-kotlin 4.0.3), built only where no native library is served
// (aarch64, Maven profile objectbox-standin): the API that the project calls, keeping the rows in memory.
package io.objectbox;

import io.objectbox.exception.DbException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The store of one directory. Its tables outlive it in this process (a store opened again on the directory finds
 * them); one store at a time may be open on a directory.
 */
public class BoxStore implements java.io.Closeable {
    private static final Map<String, Map<Class<?>, Table>> DATA = new ConcurrentHashMap<>();
    private static final Set<String> OPEN = ConcurrentHashMap.newKeySet();
    private static final AtomicLong HANDLES = new AtomicLong();

    private final String directory;
    private final Map<Class<?>, EntityInfo<?>> entities;
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private volatile boolean closed;

    BoxStore(File directory, Map<Class<?>, EntityInfo<?>> entities) {
        this.directory = directory.getAbsolutePath();
        this.entities = entities;
        if (!OPEN.add(this.directory)) {
            throw new DbException("Another BoxStore is still open for this directory: " + this.directory);
        }
        directory.mkdirs();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        checkOpen();
        EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
        if (info == null) throw new IllegalArgumentException(entityClass + " is not a known entity");
        return (Box<T>) boxes.computeIfAbsent(entityClass, c -> new Box<>(this, info,
                DATA.computeIfAbsent(directory, d -> new ConcurrentHashMap<>()).computeIfAbsent(c, k -> new Table(info))));
    }

    /** The data browser needs the Android build of ObjectBox. */
    public String startObjectBrowser(int port) {
        throw new IllegalStateException("The object browser is not available here");
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public synchronized void close() {
        if (!closed) {
            closed = true;
            OPEN.remove(directory);
        }
    }

    void checkOpen() {
        if (closed) throw new IllegalStateException("Store is closed");
    }

    long nextCursorHandle() {
        return HANDLES.incrementAndGet();
    }
}
