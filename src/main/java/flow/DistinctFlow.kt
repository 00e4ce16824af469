/*
 * Extension operators drop consecutive duplicates by wrapping a flow in DistinctFlowImpl with a
 * key selector and an equivalence function. The no-argument form returns a StateFlow unchanged,
 * and createDistinctFlow reuses a wrapper whose selector and comparator are the same instances.
 */
package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * 过滤连续重复值的链式计算符，[StateFlow] 直接返回
 */
public fun <T> Flow<T>.distinctUntilChanged(): Flow<T> =
    if (this !is StateFlow<*>)
        createDistinctFlow(IDENTITY_KEY, EQUALITY)
    else
        this

/**
 *指定自定义比较函数的链式计算符
 */
public fun <T> Flow<T>.distinctUntilChanged(areEquivalent: (old: T, new: T) -> Boolean): Flow<T> =
    createDistinctFlow(IDENTITY_KEY, areEquivalent as (Any?, Any?) -> Boolean)

/**
 *指定键选择器的链式计算符
 */
public fun <T, K> Flow<T>.distinctUntilChangedBy(keySelector: (T) -> K): Flow<T> =
    createDistinctFlow(keySelector, EQUALITY)

/**
 * One shared instance, so the === check in createDistinctFlow matches repeated default calls.
 */
private val IDENTITY_KEY: (Any?) -> Any? = { it }

private val EQUALITY: (Any?, Any?) -> Boolean = { a, b -> a == b }

// 已是相同参数的去重流时直接复用
private fun <T> Flow<T>.createDistinctFlow(
    keySelector: (T) -> Any?,
    areEquivalent: (old: Any?, new: Any?) -> Boolean
): Flow<T> =
    if (this is DistinctFlowImpl<T> && this.keySelector === keySelector &&
        this.areEquivalent === areEquivalent
    )
        this
    else
        DistinctFlowImpl(this, keySelector, areEquivalent)
