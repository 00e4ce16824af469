// Stand-in for ObjectBox (io.objectbox:objectbox-java/-kotlin 4.0.3), built only where no native library is served
// (aarch64, Maven profile objectbox-standin): the API that the project calls, keeping the rows in memory.
package io.objectbox.query;

import io.objectbox.Box;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Finds the matching rows of the box at the time of each call, in the builder's order (else by id). */
public class Query<T> implements Closeable {
    private final Box<T> box;
    private final QueryCondition<T> condition;
    private final Comparator<Map<Integer, Object>> order;
    private boolean closed;

    Query(Box<T> box, QueryCondition<T> condition, Comparator<Map<Integer, Object>> order) {
        this.box = box;
        this.condition = condition;
        this.order = order;
    }

    private List<Map<Integer, Object>> matching() {
        if (closed) throw new IllegalStateException("This query is closed. Build and use a new one.");
        List<Map<Integer, Object>> found = new ArrayList<>();
        for (Map<Integer, Object> row : box.rows()) {
            if (condition == null || condition.matches(row)) found.add(row);
        }
        found.sort(order);
        return found;
    }

    public List<T> find() {
        return find(0, 0);
    }

    /** A limit of 0 finds all. */
    public List<T> find(long offset, long limit) {
        List<T> result = new ArrayList<>();
        List<Map<Integer, Object>> rows = matching();
        for (int i = (int) offset; i < rows.size() && (limit == 0 || result.size() < limit); i++) result.add(box.read(rows.get(i)));
        return result;
    }

    public T findFirst() {
        List<T> first = find(0, 1);
        return first.isEmpty() ? null : first.get(0);
    }

    public long count() {
        return matching().size();
    }

    @Override
    public void close() {
        closed = true;
    }
}
