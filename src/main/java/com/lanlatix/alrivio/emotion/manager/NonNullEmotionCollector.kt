/*
 * Collector adapter that drops null values and forwards each non-null value unchanged, in order,
 * to the downstream collector.
 */
package com.lanlatix.alrivio.emotion.manager

import kotlinx.coroutines.flow.FlowCollector

internal class NonNullEmotionCollector<T : Any>(private val downstream: FlowCollector<T>) : FlowCollector<T?> {

    override suspend fun emit(value: T?) {
        if (value != null) {
            downstream.emit(value)
        }
    }
}
