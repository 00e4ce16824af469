// Stand-in for ObjectBox (io.objectbox:objectbox-java/-kotlin 4.0.3), built only where no native library is served
// (aarch64, Maven profile objectbox-standin): the API that the project calls, keeping the rows in memory.
package io.objectbox;

import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

import java.util.Collection;

/** The entities of one class in a store: put (insert or update by id), remove, query. */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;
    private final Table table;

    Box(BoxStore store, EntityInfo<T> info, Table table) {
        this.store = store;
        this.info = info;
        this.table = table;
    }

    public BoxStore getStore() {
        return store;
    }

    public long put(T entity) {
        store.checkOpen();
        Cursor<T> cursor = info.getCursorFactory().createCursor(new Transaction(), store.nextCursorHandle(), store);
        cursor.table = table;
        try {
            return cursor.put(entity);
        } finally {
            cursor.close();
        }
    }

    public void put(Collection<T> entities) {
        if (entities == null) return;
        for (T entity : entities) put(entity);
    }

    public boolean remove(long id) {
        store.checkOpen();
        return table.remove(id);
    }

    public boolean remove(T entity) {
        return remove(info.getIdGetter().getId(entity));
    }

    public void remove(Collection<T> entities) {
        if (entities == null) return;
        for (T entity : entities) remove(entity);
    }

    public QueryBuilder<T> query() {
        return query(null);
    }

    public QueryBuilder<T> query(QueryCondition<T> condition) {
        store.checkOpen();
        return new QueryBuilder<>(this, condition);
    }

    /** The stored rows (a copy), for the query. */
    public java.util.List<java.util.Map<Integer, Object>> rows() {
        return table.rows();
    }

    /** A stored row as its entity. */
    public T read(java.util.Map<Integer, Object> row) {
        return table.read(row);
    }
}
