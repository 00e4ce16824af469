package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The project's own distinct flow (kotlinx-coroutines keeps its DistinctFlowImpl private): passes a
 * value on unless its key is equivalent to the key of the last value passed on.
 */
internal class DistinctFlowImpl<T>(
    private val upstream: Flow<T>,
    @JvmField val keySelector: (T) -> Any?,
    @JvmField val areEquivalent: (old: Any?, new: Any?) -> Boolean
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        var hasPrevious = false
        var previousKey: Any? = null
        upstream.collect { value ->
            val key = keySelector(value)
            if (!hasPrevious || !areEquivalent(previousKey, key)) {
                hasPrevious = true
                previousKey = key
                collector.emit(value)
            }
        }
    }
}
