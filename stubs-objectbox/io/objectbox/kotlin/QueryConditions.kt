// Stand-in for ObjectBox (io.objectbox:objectbox-java/-kotlin 4.0.3), built only where no native library is served
// (aarch64, Maven profile objectbox-standin): the API that the project calls, keeping the rows in memory.
package io.objectbox.kotlin

import io.objectbox.query.QueryCondition

infix fun <T> QueryCondition<T>.and(queryCondition: QueryCondition<T>): QueryCondition<T> = and(queryCondition)

infix fun <T> QueryCondition<T>.or(queryCondition: QueryCondition<T>): QueryCondition<T> = or(queryCondition)
