// Stand-in for ObjectBox (io.objectbox:objectbox-java/-kotlin 4.0.3), built only where no native library is served
// (aarch64, Maven profile objectbox-standin): the API that the project calls, keeping the rows in memory.
package io.objectbox.query;

import java.util.Map;
import java.util.function.Predicate;

/** A condition as a test of a stored row; and/or combine two of them. */
public class RowCondition<T> implements PropertyQueryCondition<T> {
    private final Predicate<Map<Integer, Object>> test;

    public RowCondition(Predicate<Map<Integer, Object>> test) {
        this.test = test;
    }

    @Override
    public QueryCondition<T> and(QueryCondition<T> other) {
        return new RowCondition<>(row -> matches(row) && other.matches(row));
    }

    @Override
    public QueryCondition<T> or(QueryCondition<T> other) {
        return new RowCondition<>(row -> matches(row) || other.matches(row));
    }

    @Override
    public boolean matches(Map<Integer, Object> row) {
        return test.test(row);
    }
}
