// Stand-in for ObjectBox (io.objectbox:objectbox-java/-kotlin 4.0.3), built only where no native library is served
// (aarch64, Maven profile objectbox-standin): the API that the project calls, keeping the rows in memory.
package io.objectbox.query;

import java.util.Map;

public interface QueryCondition<T> {
    QueryCondition<T> and(QueryCondition<T> queryCondition);

    QueryCondition<T> or(QueryCondition<T> queryCondition);

    /** Whether a stored row (values by property id; the id property under its own id) matches. */
    boolean matches(Map<Integer, Object> row);
}
