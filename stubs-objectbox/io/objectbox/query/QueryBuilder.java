// Stand-in for ObjectBox (io.objectbox:objectbox-java/-kotlin 4.0.3), built only where no native library is served
// (aarch64, Maven profile objectbox-standin): the API that the project calls, keeping the rows in memory.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** The condition of a query and its order (properties in turn, each ascending or descending). */
public class QueryBuilder<T> {
    private final Box<T> box;
    private final QueryCondition<T> condition;
    private final List<Comparator<Map<Integer, Object>>> orders = new ArrayList<>();

    public QueryBuilder(Box<T> box, QueryCondition<T> condition) {
        this.box = box;
        this.condition = condition;
    }

    public QueryBuilder<T> order(Property<T> property) {
        orders.add((a, b) -> compare(a.get(property.id), b.get(property.id)));
        return this;
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        orders.add((a, b) -> compare(b.get(property.id), a.get(property.id)));
        return this;
    }

    // Missing values come first
    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        return ((Comparable<Object>) a).compareTo(b);
    }

    public Query<T> build() {
        Comparator<Map<Integer, Object>> order = (a, b) -> 0;
        for (Comparator<Map<Integer, Object>> next : orders) order = order.thenComparing(next);
        return new Query<>(box, condition, order);
    }
}
